package com.spin.ok.gp.utils;

/** Stand-in for the OkSpin SDK's Error: why an init, load, open, query or payout failed. */
public class Error {

    private final String msg;

    public Error(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
