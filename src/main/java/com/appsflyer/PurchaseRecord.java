package com.appsflyer;

public class PurchaseRecord {
    @fIqNkl5_fruits.KKNTJDc_fruits_2("")
    public String id;
    @fIqNkl5_fruits.KKNTJDc_fruits_2("")
    public String productId;
    @fIqNkl5_fruits.KKNTJDc_fruits_2("")
    public String type;
    @fIqNkl5_fruits.KKNTJDc_fruits_2("")
    public String price;
}
