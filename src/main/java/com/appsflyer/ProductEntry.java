/*
 * Plain data holder whose four public string fields are bound to JSON keys through json.FieldName.
 */
package com.appsflyer;

public class ProductEntry {

    @json.FieldName("")
    public String id;

    @json.FieldName("")
    public String NorvoVel;

    @json.FieldName("")
    public String U2j0AYK_fruits;

    @json.FieldName("")
    public String type;
}
