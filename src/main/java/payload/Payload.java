/*
 * The package-private constructor sets the two JsonPayload fields directly. toJSONObject parses
 * toJson's text again and returns null when that text is not valid JSON.
 */
package payload;

import org.json.JSONException;
import org.json.JSONObject;

/** One tracked event's body: the two values of a JsonPayload, handed to the uploader as JSON. */
public class Payload extends JsonPayload implements callback.Callback {

    Payload(String firstValue, String secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public JSONObject toJSONObject() {
        try {
            return new JSONObject(toJson());
        } catch (JSONException e) {
            return null;
        }
    }
}
