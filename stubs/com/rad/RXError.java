package com.rad;

/** Stand-in for the RAD SDK's RXError: why an init, load or show failed. */
public class RXError {

    private final String msg;

    public RXError(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
