/*
 * Streams the video at ContentHolder.videoUrl over HTTP for PlayActivity. onCreate builds one
 * player with adaptive track selection and a bandwidth meter. onBind prepares the stream, starts
 * playback and returns a PlayerBinder, through which the activity attaches that same player to its
 * view. A start command with playPauseAction 0 pauses playback, and onDestroy releases the player.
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

    /**
     * Null until onCreate; every access checks it and throws UninitializedPropertyAccessException
     * if onCreate has not run.
     */
    public SimpleExoPlayer exoPlayer;

    @Override
    public IBinder onBind(Intent intent) {
        // Only a non-null intent prepares media; in either case the caller receives a new binder
        // over the one player.
        if (intent != null) {
            SimpleExoPlayer player = exoPlayer;
            if (player == null) {
                Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
                throw null;
            }
            player.setPlayWhenReady(true);
            int playIndex = intent.getIntExtra("VideoFileID", 0);
            // The null listener means this source reports no transfer events; Util.getUserAgent
            // builds the User-Agent header from the app name and the given tag.
            DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(this, "exo-demo"), null);
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            // Read at bind time, so a URL changed later does not reach this player until onBind
            // runs again.
            Uri videoUri = Uri.parse(ContentHolder.videoUrl);
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).setContinueLoadingCheckIntervalBytes(ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES).createMediaSource(MediaItem.fromUri(videoUri));
            player = exoPlayer;
            if (player == null) {
                Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
                throw null;
            }
            // The earlier setPlayWhenReady applied before any source was prepared; setting it
            // after prepare keeps playback requested for the new source.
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
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // The fourth argument, 0.75f, is the bandwidth fraction: only that share of the estimated
        // bandwidth counts when choosing a track. For example, an estimate of 4,000 kbps allows
        // tracks up to 3,000 kbps. The other values are library defaults.
        AdaptiveTrackSelection.Factory adaptiveTrackSelection = new AdaptiveTrackSelection.Factory(AdaptiveTrackSelection.DEFAULT_MIN_DURATION_FOR_QUALITY_INCREASE_MS, AdaptiveTrackSelection.DEFAULT_MAX_DURATION_FOR_QUALITY_DECREASE_MS, AdaptiveTrackSelection.DEFAULT_MIN_DURATION_TO_RETAIN_AFTER_DISCARD_MS, 0.75f, AdaptiveTrackSelection.DEFAULT_BUFFERED_FRACTION_TO_LIVE_EDGE_FOR_QUALITY_INCREASE, Clock.DEFAULT);
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(this).setTrackSelector(new DefaultTrackSelector(adaptiveTrackSelection)).setBandwidthMeter(bandwidthMeter).build();
        Intrinsics.checkExpressionValueIsNotNull(player, "ExoPlayerFactory.newSimp\u2026ance(this, trackSelector)");
        exoPlayer = player;
    }

    public final class PlayerBinder extends Binder {

        /**
         * Read from the enclosing service on each call, so the activity always gets the live
         * player and not a copy.
         */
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
        // super.onDestroy runs first, and any exception from release is then swallowed instead of
        // being raised during teardown.
        try {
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
        // PlayActivity.onDestroy builds an intent with this extra set to 0; other start intents
        // default to -1 and leave playback alone.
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
