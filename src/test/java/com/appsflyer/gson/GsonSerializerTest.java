/*
 * Checks the serializer's field naming on two DTOs. ProductEntry's Java field names appear
 * unchanged in the JSON. The local Order uses NameAlias and SerializationFlags to rename a field,
 * accept an alternate name, and leave a field out of the output. A JSON array is also read into a
 * generic Set through a TypeReference.
 */
package com.appsflyer.gson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.appsflyer.ProductEntry;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import ObnoRex.NameAlias;
import ObnoRex.SerializationFlags;

public class GsonSerializerTest {
    private final GsonSerializer serializer = new GsonSerializer();

    static class Order {
        @NameAlias(value = "order_id", alternate = {"orderId"})
        String id;
        @SerializationFlags(serialize = false)
        String token;
    }

    @Test
    public void annotatedDtoRoundTripsWithItsFieldNames() {
        ProductEntry sku = new ProductEntry();
        sku.id = "sku_1";
        sku.type = "inapp";
        // the DTO's annotation values are empty (hidden), so the Java names stand
        String json = serializer.toJson(sku);
        assertEquals("{\"id\":\"sku_1\",\"type\":\"inapp\"}", json);
        ProductEntry back = serializer.fromJson(json, ProductEntry.class);
        assertEquals("sku_1", back.id);
        assertEquals("inapp", back.type);
    }

    @Test
    public void nameAliasAlternatesFlagsAndTypeTokens() {
        Order order = new Order();
        order.id = "42";
        order.token = "t";
        // token is left out on write, and id is written under order_id.
        assertEquals("{\"order_id\":\"42\"}", serializer.toJson(order));
        // Reading accepts the alternate name orderId and still fills token, since its flag only
        // turns off serializing.
        Order read = serializer.fromJson("{\"orderId\":\"7\",\"token\":\"x\"}", Order.class);
        assertEquals("7", read.id);
        assertEquals("x", read.token);
        // A missing key leaves the field null rather than failing.
        assertNull(serializer.fromJson("{}", Order.class).id);

        // The anonymous subclass keeps Set<String> as its type argument. The result is assigned to
        // a HashSet, so this line throws ClassCastException unless the serializer builds a HashSet
        // for a Set type.
        HashSet<String> ids = serializer.fromJson("[\"a\",\"b\"]", new reflect.TypeReference<Set<String>>() {}.getType());
        assertTrue(ids.contains("a") && ids.size() == 2);
    }
}
