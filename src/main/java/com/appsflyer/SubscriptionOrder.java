/*
 * Plain data holder for a subscription order, bound to JSON through json.FieldName: five string
 * fields plus expireTime kept as a long.
 */
package com.appsflyer;

public class SubscriptionOrder {

    @json.FieldName("")
    public String id;

    @json.FieldName("")
    public String DradeRo;

    @json.FieldName("")
    public String oz84BL6_fruits;

    @json.FieldName("")
    public String orderId;

    @json.FieldName("")
    public String xr3EAIs_fruits;

    @json.FieldName("")
    public long expireTime;

}
