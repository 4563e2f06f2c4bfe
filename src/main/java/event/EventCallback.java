package event;

import org.json.JSONObject;

/** Receives one named event; as an item's body for core.EventUploader it gives its JSON (none by default). */
public interface EventCallback {
    void onEvent(String event);

    default JSONObject toJSONObject() {
        return null;
    }
}
