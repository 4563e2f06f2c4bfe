/*
 * Stores the object's JSON text; a null object gives a null value.
 */
package payload;

import org.json.JSONObject;

public class JsonEventPayload extends Payload {

    public JsonEventPayload(String name, JSONObject data) {
        super(name, data == null ? null : data.toString());
    }
}
