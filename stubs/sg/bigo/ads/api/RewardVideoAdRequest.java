package sg.bigo.ads.api;

/** Stand-in for the Bigo Ads SDK's RewardVideoAdRequest: the slot a rewarded video is asked for. */
public class RewardVideoAdRequest {

    private final String slotId;

    private RewardVideoAdRequest(String slotId) {
        this.slotId = slotId;
    }

    String getSlotId() {
        return slotId;
    }

    public static class Builder {
        private String slotId;

        public Builder withSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public RewardVideoAdRequest build() {
            return new RewardVideoAdRequest(slotId);
        }
    }
}
