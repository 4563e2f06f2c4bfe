package com.spin.ok.gp.model;

import java.util.List;

/** Stand-in for the OkSpin SDK's GSpaceReward: the GSpace orders not yet paid out. */
public class GSpaceReward {

    private final List<GSpaceOrder> orders;

    public GSpaceReward(List<GSpaceOrder> orders) {
        this.orders = orders;
    }

    public List<GSpaceOrder> getOrders() {
        return orders;
    }

    /** One reward the user earned in GSpace. */
    public static class GSpaceOrder {
        private final String rewardId;
        private final String orderId;
        private final long timestamp;

        public GSpaceOrder(String rewardId, String orderId, long timestamp) {
            this.rewardId = rewardId;
            this.orderId = orderId;
            this.timestamp = timestamp;
        }

        public String getRewardId() {
            return rewardId;
        }

        public String getOrderId() {
            return orderId;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }
}
