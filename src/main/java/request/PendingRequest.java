/*
 * A plain body object that can hold the same three purchase values in two shapes: data, or
 * purchase.
 */
package request;

/**
 * Hands a signed in-app purchase to the game's server for delivery. The new module set fills data, the
 * legacy one purchase.
 */
public class PendingRequest {
    /**
     * data is created with the object and can be filled at once.
     */
    public Data data = new Data();
    /**
     * purchase starts null and stays null unless a caller assigns one.
     */
    public PendingPurchase purchase;

    public static class Data {
        public String json;
        public String signature;
        public String packageName;
    }

    public static class PendingPurchase {
        public String purchaseJson;
        public String signature;
        public String packageName;
    }
}
