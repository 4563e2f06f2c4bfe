package com.dhcw.sdk.manager;

/** Stand-in for the CashCat (BD) SDK's BDAdvanceConfig: the SDK's debug setting. */
public class BDAdvanceConfig {

    private static BDAdvanceConfig instance;

    private boolean debug = false;

    private BDAdvanceConfig() {
    }

    public static BDAdvanceConfig getInstance() {
        if (instance == null) {
            instance = new BDAdvanceConfig();
        }
        return instance;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
