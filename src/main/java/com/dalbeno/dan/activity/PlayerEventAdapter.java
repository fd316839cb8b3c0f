package com.dalbeno.dan.activity;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ExoPlaybackException;

public final class PlayerEventAdapter implements Player.EventListener {

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean z) {
    }

    @Override
    public void onIsPlayingChanged(boolean z) {
        Player.EventListener.super.onIsPlayingChanged(z);
    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onLoadingChanged(boolean z) {
    }

    @Override
    public void onRepeatModeChanged(int reason) {
    }

    @Override
    public void onPositionDiscontinuity(int value) {
    }

    @Override
    public void onPlayerStateChanged(boolean a, int b) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters value) {

    }

    @Override
    public void onTimelineChanged(Timeline u, Object o, int i) {
    }

    @Override
    public void onTracksChanged(TrackGroupArray first, TrackSelectionArray second) {

    }

}
