package com.appsflyer.ad;

/** AdEventListener under the name com.appsflyer.ad.AdListener, the listener the banner and rewarded helpers take. */
public interface AdListener extends AdEventListener {
}
