/*
 * A nested result object. Its levels are data, then inAppItems or subsItems, then each item's
 * numeric id and details.sku, which link the server's id to the store's product id.
 */
package response;

import java.util.List;

/** The items on sale, each with the server's id and the store's product id. */
public class InventoryResponse {
    public int errorCode;
    public String message;
    public Inventory data;

    /**
     * The two lists keep in-app items and subscription items apart.
     */
    public static class Inventory {
        public List<Item> inAppItems;
        public List<Item> subsItems;
    }

    public static class Item {
        public long id;
        public Details details;
    }

    public static class Details {
        public String sku;
    }
}
