package com.appsflyer.ad.mediation.misc.ad;

/** The network chain's rewarded manager (AdManager) under the name mediation.MediationApi uses. */
public class jaldaRo_2 {

    public static AdManager E4epkmj_fruits() {
        return AdManager.getInstance();
    }
}
