/*
 * Holds four public string fields for a purchase, each with a fIqNkl5_fruits.JsonName annotation.
 */
package com.appsflyer;

public class PurchaseRecord {
    @fIqNkl5_fruits.JsonName("")
    public String id;
    @fIqNkl5_fruits.JsonName("")
    public String productId;
    @fIqNkl5_fruits.JsonName("")
    public String type;
    @fIqNkl5_fruits.JsonName("")
    public String price;
}
