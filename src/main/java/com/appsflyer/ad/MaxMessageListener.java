/*
 * One call per message, with the message passed as a single string, so a lambda can implement it.
 */
package com.appsflyer.ad;

/** Receives the result and revenue messages MaxMediation hands on. */
public interface MaxMessageListener {

    void onMessage(String message);
}
