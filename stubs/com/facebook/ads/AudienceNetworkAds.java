// Stand-in for the Audience Network ad SDK, which no registry serves: its entry point, with no
// network; it only records that the app initialised it.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private static boolean initialized;

    /**
     * Only sets the flag; the SDK's initialize starts its own setup.
     */
    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * The SDK runs no process of its own here.
     */
    public static boolean isInAdsProcess(Context context) {
        return false;
    }
}
