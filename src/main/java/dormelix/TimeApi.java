/*
 * Declares the TimeApi payload, a single int server time field.
 */
package dormelix;

import json_fruits.JsonField;
import net_fruits.ApiResponse;

public class TimeApi extends ApiResponse<TimeApi.ServerTime> {
    public static class ServerTime {
        @JsonField("")
        public int time;
    }
}
