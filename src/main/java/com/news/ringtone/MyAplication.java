/*
 * Initializes the Audience Network ads SDK when the application process starts, before any
 * activity is created.
 */
package com.news.ringtone;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

public class MyAplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);
        AudienceNetworkAds.isInAdsProcess(this);
    }
}
