/*
 * Exposes AppContext.Holder as a nested subclass, Environment, which adds no members of its own.
 */
package com.appsflyer.ad;

/** Holds AppContext.Holder under the name com.appsflyer.ad.AdRuntime.Environment. */
public class AdRuntime {

    public static class Environment extends AppContext.Holder {
    }
}
