package com.dalbeno.dan.activity;

import g.d.a.a.c1.a0;
import g.d.a.a.e1.j;
import g.d.a.a.k0;
import g.d.a.a.m0;
import g.d.a.a.n0;
import g.d.a.a.u0;
import g.d.a.a.w;

public final class PlayerEventAdapter implements n0.a {

    @Override
    public void a(w error) {

    }

    @Override
    public void b(boolean z) {
    }

    @Override
    public void c(boolean z) {
        m0.a(this, z);
    }

    @Override
    public void b() {

    }

    @Override
    public void a(boolean z) {
    }

    @Override
    public void b(int reason) {
    }

    @Override
    public void c(int value) {
    }

    @Override
    public void a(boolean a, int b) {
    }

    @Override
    public void a(k0 value) {

    }

    @Override
    public void a(u0 u, Object o, int i) {
    }

    @Override
    public void a(a0 first, j second) {

    }

}
