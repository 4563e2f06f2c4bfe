package com.appsflyer.netopt.netopt.listener;

/** Stand-in for the net-opt module's NetOptListener: told when the optimised path turns on or off. */
public interface NetOptListener {
    void onEnable(boolean enable);
}
