/*
 * Stand-in for the StartApp ad network SDK: no ad network is reached from here.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
        Log.d("StartApp", "init " + appId);
    }
}
