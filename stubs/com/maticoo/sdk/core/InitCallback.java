package com.maticoo.sdk.core;

import com.maticoo.sdk.utils.error.InternalError;

/** Stand-in for the Maticoo SDK's InitCallback: the result of starting the SDK. */
public interface InitCallback {
    void onSuccess();

    void onError(InternalError error);
}
