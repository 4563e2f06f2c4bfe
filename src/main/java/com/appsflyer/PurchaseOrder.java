package com.appsflyer;

public class PurchaseOrder {
    @fIqNkl5_fruits.KKNTJDc_fruits_2("")
    public String id;
    @fIqNkl5_fruits.KKNTJDc_fruits_2("")
    public String orderId;
}
