package com.dalbeno.dan.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;

import app.storage.prefs.ContentHolder;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.Util;

import kotlin.jvm.internal.Intrinsics;

/**
 * Owns the player that PlayActivity binds to. Media is streamed through DefaultHttpDataSourceFactory.
 */
public final class VideoService extends Service {

    public SimpleExoPlayer exoPlayer;

    @Override
    public IBinder onBind(Intent intent) {
        // A null intent binds without loading media. The binder is returned either way.
        if (intent != null) {
            SimpleExoPlayer vVar = exoPlayer;
            if (vVar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
                throw null;
            }
            vVar.setPlayWhenReady(true);
            int playIndex = intent.getIntExtra("VideoFileID", 0);
            DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(this, "exo-demo"), null);
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            // onBind runs once per distinct intent, ignoring extras. A later bind while the
            // service lives keeps the earlier URL.
            Uri videoUri1 = Uri.parse(ContentHolder.videoUrl);
            // 1048576 is 1024 × 1024.
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(MediaItem.fromUri(videoUri1));
            vVar = exoPlayer;
            if (vVar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
                throw null;
            }
            vVar.prepare(mediaSource);
            vVar = exoPlayer;
            if (vVar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
                throw null;
            }
            vVar.setPlayWhenReady(true);
        }

        // A new binder on each call, but every binder returns the same player.
        return new PlayerBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The track selector is built once per service instance, so its settings apply to every
        // bind until the service is recreated.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory adaptiveTrackSelection = new AdaptiveTrackSelection.Factory(10000, 25000, 25000, 0.75f, 0.75f, Clock.DEFAULT);
        // Other methods throw while exoPlayer is null. Android runs onCreate before onBind and
        // onStartCommand.
        SimpleExoPlayer vVar = new SimpleExoPlayer.Builder(this).setTrackSelector(new DefaultTrackSelector(adaptiveTrackSelection)).setBandwidthMeter(bandwidthMeter).build();
        Intrinsics.checkExpressionValueIsNotNull(vVar, "ExoPlayerFactory.newSimp\u2026ance(this, trackSelector)");
        exoPlayer = vVar;
    }

    public final class PlayerBinder extends Binder {

        public final SimpleExoPlayer getPlayer() {
            SimpleExoPlayer vVar = exoPlayer;
            if (vVar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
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
        try {
            SimpleExoPlayer v = exoPlayer;
            if (v == null) {
                Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
                throw null;
            }
            v.release();
        } catch(Exception e) {
        }
    }

    @Override
    public int onStartCommand(Intent intent, int i, int i2) {
        // Only playPauseAction 0 acts. A missing extra reads as -1, and a null intent on restart
        // is ignored.
        if (intent != null && intent.getIntExtra("playPauseAction", -1) == 0) {
            SimpleExoPlayer vVar = exoPlayer;
            if (vVar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
                throw null;
            }
            vVar.setPlayWhenReady(false);
        }
        return super.onStartCommand(intent, i, i2);
    }
}
