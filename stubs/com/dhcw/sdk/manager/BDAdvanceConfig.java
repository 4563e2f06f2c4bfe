package com.dhcw.sdk.manager;

/** Stand-in for the CashCat (BD) SDK's BDAdvanceConfig: the SDK's debug setting (the stand-in logs nothing). */
public class BDAdvanceConfig {

    private static BDAdvanceConfig instance;

    private BDAdvanceConfig() {
    }

    public static BDAdvanceConfig getInstance() {
        if (instance == null) {
            instance = new BDAdvanceConfig();
        }
        return instance;
    }

    public void setDebug(boolean debug) {
    }
}
