/*
 * Turns its two public string fields into a JSON object string under two keys produced by
 * StringDecoder.xorToString.
 */
package payload;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class JsonPayload {

    public String firstValue;

    public String secondValue;
    public String toJson() {

        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.xorToString(new byte[]{}, ""),
                    firstValue);
            json.put(StringDecoder.xorToString(new byte[]{}, ""),
                    secondValue);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
