/*
 * Declares the StatusApi payload, which pairs one CartApi.CartItem with an int status code.
 */
package dormelix;

import json_fruits.JsonField;
import net_fruits.ApiResponse;

public class StatusApi extends ApiResponse<StatusApi.ItemStatus> {
    public static class ItemStatus {
        @JsonField("")
        public CartApi.CartItem item;
        @JsonField("")
        public int status;
    }
}
