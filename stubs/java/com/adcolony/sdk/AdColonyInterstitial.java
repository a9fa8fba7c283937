/*
 * Stand-in for the AdColony SDK's interstitial: showing it stands for the user watching it, so the
 * reward listener gets one reward. An interstitial shows once.
 */
package com.adcolony.sdk;

public class AdColonyInterstitial {
    private boolean shown;

    public boolean show() {
        if (shown) {
            return false;
        }
        shown = true;
        if (AdColony.rewardListener != null) {
            AdColony.rewardListener.onReward(new AdColonyReward());
        }
        return true;
    }
}
