package com.appsflyer.ad.mediation.misc.adfly;

/** The AdFly manager (c1KYYYS_fruits_2) under the name the network chain falls back to. */
public class AdflyManager {

    public static c1KYYYS_fruits_2 getInstance() {
        return c1KYYYS_fruits_2.getInstance();
    }
}
