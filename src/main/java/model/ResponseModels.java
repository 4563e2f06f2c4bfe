/*
 * The nested holders follow the response from wrapper to payload to group to items. Any level
 * missing from the data stays null, so a reader must check each step before going down.
 */
package model;

import java.util.List;

/** The config response's product ids: subscriptions and in-app products. */
public class ResponseModels {

    public static class ResponseWrapper {
        public Payload payload;
    }

    public static class Payload {
        public ProductGroup productGroup;
    }

    public static class ProductGroup {
        public List<ProductItem> subscriptions;
        public List<ProductItem> products;
    }

    public static class ProductItem {
        public String productId;
    }
}
