/*
 * Plays the video at ContentHolder.path through one player built in onCreate. A client that binds
 * with an intent gets the media prepared and playing, plus a PlayerBinder that exposes the same
 * player. A start command with playPauseAction 0 pauses it, and onDestroy releases it.
 */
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
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import kotlin.jvm.internal.Intrinsics;

/**
 * Same bind protocol as VideoService, but the data source is built from DefaultDataSourceFactory with this context. The
 * player lives from onCreate to onDestroy.
 */
public final class OfflineVideoService extends Service {

    /**
     * Set in onCreate, which Android runs before onBind or onStartCommand, so the null checks
     * below fail only if that order is broken.
     */
    public SimpleExoPlayer exoPlayer;

    @Override
    public IBinder onBind(Intent intent) {
        // With a null intent nothing is prepared, but a binder is still returned.
        if (intent != null) {
            SimpleExoPlayer player = exoPlayer;
            if (player == null) {
                Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
                throw null;
            }
            player.setPlayWhenReady(true);
            int playIndex = intent.getIntExtra("VideoFileID", 0);
            // DefaultDataSourceFactory built with a context chooses the data source by URI scheme,
            // so path can be a file, content, asset or http URI.
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "exoemo"));
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            // Android calls onBind once per distinct intent, ignoring extras. A later bind while
            // the service lives does not reload ContentHolder.path.
            Uri videoUri = Uri.parse(ContentHolder.path);
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).setContinueLoadingCheckIntervalBytes(ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES).createMediaSource(MediaItem.fromUri(videoUri));
            player = exoPlayer;
            if (player == null) {
                Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
                throw null;
            }
            // prepare loads the new source, and playback begins once it is ready because
            // playWhenReady is true.
            player.prepare(mediaSource);
            player = exoPlayer;
            if (player == null) {
                Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
                throw null;
            }
            player.setPlayWhenReady(true);
        }

        return new PlayerBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Uses a DefaultTrackSelector with default parameters, unlike the adaptive setup in
        // VideoService.
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(this).setTrackSelector(new DefaultTrackSelector()).build();
        Intrinsics.checkExpressionValueIsNotNull(player, "ExoPlayerFactory.newSimp\u2026, DefaultTrackSelector())");
        exoPlayer = player;
    }

    /**
     * Inner class: getPlayer reads the enclosing service's field on each call, so clients get the
     * player instance the service owns.
     */
    public final class PlayerBinder extends Binder {

        public final SimpleExoPlayer getPlayer() {
            SimpleExoPlayer player = exoPlayer;
            if (player == null) {
                Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
                throw null;
            }
            return player;
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Release errors are swallowed so that teardown does not fail on them.
        try
        {
            SimpleExoPlayer player = exoPlayer;
            if (player == null) {
                Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
                throw null;
            }
            player.release();
        } catch(Exception e) {
        }
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The default of -1 means start intents without this extra leave playback alone; only 0
        // pauses.
        if (intent != null && intent.getIntExtra("playPauseAction", -1) == 0) {
            SimpleExoPlayer player = exoPlayer;
            if (player == null) {
                Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
                throw null;
            }
            player.setPlayWhenReady(false);
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
