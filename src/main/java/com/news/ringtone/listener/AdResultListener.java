/*
 * Gives callers two end states for an ad, each with the same type and ad id pair.
 */
package com.news.ringtone.listener;

/**
 * Reports how an ad attempt ended, with a type that says why and the ad id.
 */
public interface AdResultListener {
    void onAdFailed(String type, String adId);
    void onAdClosed(String type, String adId);
}
