/*
 * Routes lifecycle events to AppsFlyerAppOpenAd through the AndroidX GeneratedAdapter interface.
 * Only ON_START, and only in the pass where onAny is false, calls onStart. When a
 * MethodCallsLogger is present, approveCall must allow the call, so a method already invoked for
 * this event is not run twice.
 */
package com.appsflyer.ad;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppsFlyerAppOpenAd_LifecycleAdapter implements GeneratedAdapter {
    final AppsFlyerAppOpenAd mReceiver;

    AppsFlyerAppOpenAd_LifecycleAdapter(AppsFlyerAppOpenAd receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (!onAny && event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall(Strings.Decoder.xorToString(new byte[]{}, ""), 1)) {
                this.mReceiver.onStart();
            }
        }
    }
}
