/*
 * Holds two public string fields, each with a fIqNkl5_fruits.JsonName annotation.
 */
package com.appsflyer;

public class PurchaseOrder {
    @fIqNkl5_fruits.JsonName("")
    public String id;
    @fIqNkl5_fruits.JsonName("")
    public String orderId;
}
