/*
 * Records ad callbacks, in order, as entries in the events list, and serves as the listener for
 * both MaxAdEventListener and listener.AdListener. It also lets tests take the device network away
 * and give it back through Robolectric's ConnectivityManager shadow. Nothing here clears events;
 * the tests do that themselves.
 */
package com.appsflyer.ad;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/** Writes down each ad callback as "event:placement". */
public class RecordingListener implements MaxAdEventListener, listener.AdListener {
    public final List<String> events = new ArrayList<>();

    /** Sets the device's network (null: none, so loads fail) and gives the one it had. */
    public static NetworkInfo network(Context context, NetworkInfo info) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo before = connectivity.getActiveNetworkInfo();
        // The shadow replaces the active network, and the earlier value is returned so a test can
        // restore it.
        shadowOf(connectivity).setActiveNetworkInfo(info);
        return before;
    }

    /**
     * The colon keeps one name from matching another that only starts with it; with events
     * [loaded:p, failed:p, failed:q], count("failed") returns 2.
     */
    int count(String event) {
        int n = 0;
        for (String e : events) {
            if (e.startsWith(event + ":")) n++;
        }
        return n;
    }

    @Override
    public void onAdLoaded(String placeId) {
        events.add("loaded:" + placeId);
    }

    @Override
    public void onLoadFailed(String placeId) {
        events.add("failed:" + placeId);
    }

    @Override
    public void onAdShow(String placeId) {
        events.add("show:" + placeId);
    }

    @Override
    public void onAdClicked(String placeId) {
        events.add("clicked:" + placeId);
    }

    @Override
    public void onAdClosed(String placeId) {
        events.add("closed:" + placeId);
    }

    @Override
    public void onAdRewarded(String placeId) {
        events.add("rewarded:" + placeId);
    }
}
