/*
 * Sets up the app process: initializes the network helper with the application context, then the
 * Audience Network ad SDK.
 */
package com.dalbeno.dan;

import com.facebook.ads.AudienceNetworkAds;

import androidx.multidex.MultiDexApplication;

import app.net.NetworkUtils;

public final class MovieApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        NetworkUtils.init(this);
        AudienceNetworkAds.initialize(this);
    }
}
