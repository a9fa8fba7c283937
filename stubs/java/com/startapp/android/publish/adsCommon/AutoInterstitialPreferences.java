/*
 * Stand-in for the StartApp ad network SDK's auto interstitial settings.
 */
package com.startapp.android.publish.adsCommon;

public class AutoInterstitialPreferences {
    private int activitiesBetweenAds;

    public AutoInterstitialPreferences setActivitiesBetweenAds(int activitiesBetweenAds) {
        this.activitiesBetweenAds = activitiesBetweenAds;
        return this;
    }
}
