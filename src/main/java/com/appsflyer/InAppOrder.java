/*
 * A plain holder of five public string fields with no checks. Each field starts null until a
 * caller assigns it.
 */
package com.appsflyer;

/** An in-app order for the game: product id, order id, purchase token, payload and the receipt (Base64). */
public class InAppOrder {

    public String id;

    public String orderId;

    public String DradeRo;

    public String xr3EAIs_fruits;

    public String oz84BL6_fruits;
}
