/*
 * A plain body object. Its fields sit in a nested Data that is created eagerly, so callers can set
 * them without a null check.
 */
package request;

/** Asks the game's server to verify a subscription purchase. */
public class OrderRequest {
    public Data data = new Data();

    public static class Data {
        public String orderId;
        public String packageName;
        public String token;
        public String signature;
    }
}
