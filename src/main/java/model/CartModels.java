/*
 * Plain holders with public fields. A missing list stays null, and a missing purchaseTime stays 0.
 */
package model;

import java.util.List;

/** The user's owned items: product id, order id and the time (s) a subscription runs to. */
public class CartModels {

    public static class CartConfig {
        public List<CartItem> cartItems;
    }

    public static class CartItem {
        public String id;
        public String orderId;
        public long purchaseTime;
    }
}
