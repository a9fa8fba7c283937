/*
 * Stand-in for the AdColony SDK's reward for a watched ad.
 */
package com.adcolony.sdk;

public class AdColonyReward {
}
