package com.dalbeno.dan.activity;

import g.d.a.a.c1.a0;
import g.d.a.a.e1.j;
import g.d.a.a.k0;
import g.d.a.a.m0;
import g.d.a.a.n0;
import g.d.a.a.u0;
import g.d.a.a.w;

/**
 * Player event callbacks. Every one is a no-op except c(boolean), which passes the call on to
 * m0.a.
 */
public final class PlayerEventListener implements n0.a {

    /**
     * Holds no state. PlayActivity makes a new one on each service connection.
     */
    public PlayerEventListener() {
    }

    @Override
    public void a(w exoPlaybackException) {

    }

    @Override
    public void c(boolean isLoading) {
        m0.a(this, isLoading);
    }

    @Override
    public void a(boolean playWhenReady) {

    }

    @Override
    public void a(u0 timeline, Object manifest, int reason) {

    }


    @Override
    public void a(a0 trackGroups, j trackSelections) {

    }

    @Override
    public void a(boolean isLoading, int repeatMode) {

    }

    @Override
    public void b(boolean isLoading) {

    }

    @Override
    public void b() {

    }

    @Override
    public void b(int repeatMode) {

    }

    @Override
    public void c(int shuffleModeEnabled) {

    }

    @Override
    public void a(k0 error) {

    }
}
