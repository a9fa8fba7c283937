/*
 * Stand-in for the AdColony ad network SDK: no ad network is reached from here. A request waits
 * until a test's own call to fillRequests fills it; none is filled and no reward comes by itself.
 */
package com.adcolony.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AdColony {
    private static final String TAG = "AdColony";
    static AdColonyRewardListener rewardListener;
    private static final List<AdColonyInterstitialListener> listeners = new ArrayList<>();

    public static boolean configure(Activity activity, String appId, String... zoneIds) {
        Log.d(TAG, "configure " + appId);
        return true;
    }

    public static boolean setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
        return true;
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        Log.d(TAG, "requestInterstitial " + zoneId);
        listeners.add(listener);
        return true;
    }

    /**
     * Fills every pending request with an interstitial. Only tests call this.
     */
    public static void fillRequests() {
        while (!listeners.isEmpty()) {
            listeners.remove(0).onRequestFilled(new AdColonyInterstitial());
        }
    }
}
