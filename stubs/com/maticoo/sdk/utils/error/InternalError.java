package com.maticoo.sdk.utils.error;

/** Stand-in for the Maticoo SDK's InternalError: why the SDK did not start. */
public class InternalError {

    private final int errorCode;
    private final String errorMessage;

    public InternalError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
