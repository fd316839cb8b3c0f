/*
 * Listens to the player that PlayActivity attaches from VideoService, with a new instance added on
 * each service connection. It reacts to no event, so playback errors and state changes have no
 * visible effect.
 */
package com.dalbeno.dan.activity;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ExoPlaybackException;

/**
 * Player event callbacks. Every one is a no-op except onIsPlayingChanged(boolean), which passes the call on to
 * the interface's default.
 */
public final class PlayerEventListener implements Player.EventListener {

    public PlayerEventListener() {
    }

    /**
     * Errors are swallowed, so a failed load shows no message and is not retried.
     */
    @Override
    public void onPlayerError(ExoPlaybackException exoPlaybackException) {

    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // The interface's default body is empty, so this call has the same effect as the no-ops
        // around it.
        Player.EventListener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }


    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    /**
     * Buffering and end of playback are not tracked; a state change from the player does nothing
     * here.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }
}
