package com.dalbeno.dan;

import com.facebook.ads.AudienceNetworkAds;

import m.q.b;

import o.a.a.a;

public final class MovieApplication extends b {
    @Override
    public void onCreate() {
        super.onCreate();
        a.d.a(this);
        AudienceNetworkAds.initialize(this);
    }
}
