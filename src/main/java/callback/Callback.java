/*
 * Its single method supplies the event's body in JSON form.
 */
package callback;

import org.json.JSONObject;

/** An event's body as the uploader puts it into a batch. */
public interface Callback {
    JSONObject toJSONObject();
}
