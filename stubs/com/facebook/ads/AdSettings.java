// Stand-in for the Audience Network ad SDK, which no registry serves: its settings.
package com.facebook.ads;

public class AdSettings {
    /**
     * No ad is served here, so test devices change nothing.
     */
    public static void addTestDevice(String deviceIdHash) {
    }
}
