package com.facebook.ads.internal.api;

import android.content.Context;

/** Stand-in for the Meta Audience Network SDK's BuildConfigApi: reports the stand-in's version. */
public class BuildConfigApi {
    private BuildConfigApi() {
    }

    public static String getVersionName(Context context) {
        return "stand-in";
    }
}
