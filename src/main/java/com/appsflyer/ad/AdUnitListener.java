/*
 * Declares a single callback, onAdUnitUpdated, which takes a source string.
 */
package com.appsflyer.ad;

public interface AdUnitListener {

    void onAdUnitUpdated(String source);
}
