/*
 * Gives a CashCat float-icon listener a placement id that is fixed once at construction, so each
 * callback can report which placement it serves.
 */
package com.appsflyer.ad.mediation.misc.cashcat;

import com.dhcw.sdk.BDAdvanceFloatIconListener;

/** The CashCat SDK's float-icon listener, holding the placement it listens for. */
public abstract class FloatIconListener implements BDAdvanceFloatIconListener {

    private final String placementId;

    public FloatIconListener(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
