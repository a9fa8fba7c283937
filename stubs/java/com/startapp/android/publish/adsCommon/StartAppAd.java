/*
 * Stand-in for the StartApp ad network SDK's ads: there is no ad network here, so an ad that is
 * asked for shows nothing.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    private static final String TAG = "StartApp";

    public static void disableSplash() {
        Log.d(TAG, "splash disabled");
    }

    public static void enableAutoInterstitial() {
        Log.d(TAG, "auto interstitial enabled");
    }

    public static void setAutoInterstitialPreferences(AutoInterstitialPreferences preferences) {
        Log.d(TAG, "auto interstitial preferences set");
    }

    public static void showAd(Context context) {
        Log.d(TAG, "showAd: no ad to show");
    }
}
