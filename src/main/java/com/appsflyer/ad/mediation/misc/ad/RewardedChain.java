/*
 * Gives callers one get() that returns the same shared AdManager object AdManager.getInstance()
 * returns.
 */
package com.appsflyer.ad.mediation.misc.ad;

/** The network chain's rewarded manager (AdManager) under the name mediation.MediationApi uses. */
public class RewardedChain {

    public static AdManager get() {
        return AdManager.getInstance();
    }
}
