/*
 * Serialises the map through JSONObject into text; a null map gives a null value.
 */
package payload;

import org.json.JSONObject;

import java.util.Map;

public class MapEventPayload extends Payload {

    public MapEventPayload(String name, Map<String, Object> map) {
        super(name, map == null ? null : new JSONObject(map).toString());
    }
}
