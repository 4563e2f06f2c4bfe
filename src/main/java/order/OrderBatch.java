/*
 * Plain holders with public fields. A missing orders list stays null, and a missing expireTime or
 * id stays 0.
 */
package order;

import java.util.List;

/** The game's server's subscription orders, each with its expiry time in ms. */
public class OrderBatch {
    public List<BatchOrder> orders;

    public static class BatchOrder {
        public String sku;
        public long id;
        public String purchaseToken;
        public long expireTime;
        public String payload;
        public String receiptJson;
    }
}
