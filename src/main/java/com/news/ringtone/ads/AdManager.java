/*
 * Holds the one shared interstitial ad and small ad helpers. loadInterstitial checks an id and
 * either reports failure to the callback or loads the ad. isNetworkAvailable checks for an active
 * network, and recordShowTime stores the current time in preferences.
 */
package com.news.ringtone.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;

import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.news.ringtone.listener.AdResultListener;

import app.prefs.PrefsHelper;

import java.util.Calendar;

public class AdManager {
    /**
     * Shared across calls. The ad listener shows this instance once it has loaded.
     */
    public static InterstitialAd interstitialAd;

    /**
     * An id that is empty, equals "Chua tao id" or has no "_" is rejected through
     * onAdFailed with a distinct type. Otherwise an interstitial is loaded, so the
     * callback is reached on every path.
     */
    public static void loadInterstitial(Context context, String adId, final AdResultListener callback) {
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        if(adId.isEmpty())
        {
            callback.onAdFailed("loadSettingError", adId);
        }else {
            if (adId.equals("Chua tao id")) {
                callback.onAdFailed("idChuaDuocTao", adId);

            } else {
                    if(!adId.contains("_"))
                    {
                        callback.onAdFailed("idSaiDinhDang", adId);
                    }else {
                        // Only the first accepted id builds the ad object. Later calls reuse that
                        // object and only set a new listener before loading again.
                        if (interstitialAd == null){
                             interstitialAd = new InterstitialAd(context, adId);
                            Log.d("Ads", "loadID: " +adId);
                        }
                        interstitialAd.setAdListener(new InterstitialListener(context, callback, adId));
                        interstitialAd.loadAd();
                    }
            }
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        // Any active network counts, whether or not it is connected. The result is false only when
        // no active network is reported.
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
    }

    public static void recordShowTime(Context context) {
        // Stored under "LAST_TIME_SHOW" as milliseconds since the epoch.
        PrefsHelper.save("LAST_TIME_SHOW", Calendar.getInstance().getTimeInMillis(), context);
    }
}
