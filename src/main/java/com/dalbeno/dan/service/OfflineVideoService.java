package com.dalbeno.dan.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;

import app.storage.prefs.ContentHolder;

import g.d.a.a.c1.n_2;
import g.d.a.a.e1.d;
import g.d.a.a.g1.q_2;
import g.d.a.a.g1.t;
import g.d.a.a.h1.c0;
import g.d.a.a.t0;
import g.d.a.a.z0.e;

import n.m.c.g_2;

/**
 * Same bind protocol as VideoService, but the data source is built from q_2 with this context. The
 * player lives from onCreate to onDestroy.
 */
public final class OfflineVideoService extends Service {

    public t0 exoPlayer;

    @Override
    public IBinder onBind(Intent intent) {
        // A null intent binds without loading media. The binder is returned either way.
        if (intent != null) {
            t0 vVar = exoPlayer;
            if (vVar == null) {
                g_2.b("exoPlayer");
                throw null;
            }
            vVar.a(true);
            int playIndex = intent.getIntExtra("VideoFileID", 0);
            q_2 dataSourceFactory = new q_2(this, c0.a(this, "exoemo"));
            t extractorsFactory = new t();
            // Android calls onBind once per distinct intent, ignoring extras. A later bind while
            // the service lives does not reload ContentHolder.videoUrl.
            Uri videoUri1 = Uri.parse(ContentHolder.videoUrl);
            // 1048576 is 1024 × 1024.
            n_2 mediaSource = new n_2(videoUri1, dataSourceFactory, new e(), extractorsFactory, null, 1048576, null, null);
            vVar = exoPlayer;
            if (vVar == null) {
                g_2.b("exoPlayer");
                throw null;
            }
            vVar.a(mediaSource);
            vVar = exoPlayer;
            if (vVar == null) {
                g_2.b("exoPlayer");
                throw null;
            }
            vVar.a(true);
        }

        // A new binder on each call, but every binder returns the same player.
        return new PlayerBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The other methods throw while exoPlayer is null. Android runs onCreate before onBind and
        // onStartCommand.
        t0 vVar = l.a.a.a.a.a(this, new d());
        g_2.a((Object) vVar, "ExoPlayerFactory.newSimp\u2026, DefaultTrackSelector())");
        exoPlayer = vVar;
    }

    public final class PlayerBinder extends Binder {

        public final t0 getPlayer() {
            t0 vVar = exoPlayer;
            if (vVar == null) {
                g_2.b("exoPlayer");
                throw null;
            }
            return vVar;
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Errors while releasing are swallowed so service teardown always finishes.
        try
        {
            t0 v = exoPlayer;
            if (v == null) {
                g_2.b("exoPlayer");
                throw null;
            }
            v.b();
        } catch(Exception e) {
        }
    }
    @Override
    public int onStartCommand(Intent intent, int i, int i2) {
        // Only playPauseAction 0 acts. A missing extra reads as -1 and is ignored, as is a null
        // intent on restart.
        if (intent != null && intent.getIntExtra("playPauseAction", -1) == 0) {
            t0 vVar = exoPlayer;
            if (vVar == null) {
                g_2.b("exoPlayer");
                throw null;
            }
            vVar.a(false);
        }
        return super.onStartCommand(intent, i, i2);
    }
}
