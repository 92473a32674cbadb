package com.news.ringtone.ads;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.news.ringtone.listener.AdResultListener;

/**
 * Passes ad events on to an AdResultListener. The callback fires only on a load error or on
 * dismissal, never on load.
 */
final class InterstitialListener implements InterstitialAdListener
{
    final Context context;
    final AdResultListener callback;
    final String adId;

    InterstitialListener(Context context, AdResultListener callback, String adId) {
        this.context = context;
        this.callback = callback;
        this.adId = adId;
    }

    public void onAdClicked(Ad ad) {
        Log.d("Ads", "Click quảng cáo: ");
    }

    /**
     * The ad is shown as soon as it loads, and the callback waits for it to be dismissed.
     */
    public void onAdLoaded(Ad ad) {
        AdManager.interstitialAd.show();
        Log.d("Ads", "show ads!");
    }

    public void onError(Ad ad, AdError error) {
        Log.d("Ads", "onError: " + error.getErrorMessage());
        // Errors go through onAdFailed, with the error message as the type.
        callback.onAdFailed(error.getErrorMessage(), adId);
    }

    public void onInterstitialDismissed(Ad ad) {
        Log.d("Ads", "tắt quảng cáo: ");
        callback.onAdClosed("OnLoadAds", adId);
    }

    public void onInterstitialDisplayed(Ad ad) {
        Log.d("Ads", "Quảng cáo được gọi: ");
    }

    public void onLoggingImpression(Ad ad) {
        Log.d("Ads", "show quảng trên màn hinh!");
        // Saves the impression time.
        AdManager.recordShowTime(context);
    }
}
