/*
 * Declares the JSON payload for PriceApi: a group with a status, a name and a list of Price
 * entries bound by JsonField.
 */
package dormelix;

import java.util.List;

import json_fruits.JsonField;
import net_fruits.ApiResponse;

public class PriceApi extends ApiResponse<PriceApi.PriceGroup> {
    public static class PriceGroup {
        @JsonField("")
        public int status;
        @JsonField("")
        public String groupName;
        @JsonField("")
        public List<Price> prices;
    }

    /**
     * Holds both numeric amounts and ready-made display strings. Callers can show a price without
     * formatting the floats themselves.
     */
    public static class Price {
        @JsonField("")
        public int id;
        @JsonField("")
        public String type;
        @JsonField("")
        public String currency;
        @JsonField("")
        public int decimals;
        @JsonField("")
        public float originalAmount;
        @JsonField("")
        public float amount;
        @JsonField("")
        public String displayPrice;
        @JsonField("")
        public String displayName;
        @JsonField("")
        public String label;
        @JsonField("")
        public String description;
    }
}
