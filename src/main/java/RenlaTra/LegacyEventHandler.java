package RenlaTra;

import android.text.TextUtils;

import org.json.JSONObject;

import events.AdEventListener;
import events.EventListener;
import messages.EventMessage;
import strings.StringDecoder;

public class LegacyEventHandler implements EventListener {
    private static LegacyEventHandler instance;

    public static LegacyEventHandler getInstance() {
        if (instance == null) {
            instance = new LegacyEventHandler();
        }
        return instance;
    }

    private LegacyEventHandler() {
    }

    public void init() {
    }

    @Override
    public void onEvent(AdEventListener type, Object data) {
    }

    // Not called: onEvent ignores all events.
    private void onMessage(EventMessage event) {
        String type = event.type;
        if (type.equals(StringDecoder.xorToString(new byte[]{}, ""))) {
            processJson(event.tag);
        } else if (type.equals(StringDecoder.xorToString(new byte[]{}, ""))) {
            processOther(event.tag);
        }
    }

    private void processJson(String json) {
        try {
            JSONObject root = new JSONObject(json);
            if (root.has(StringDecoder.xorToString(new byte[]{}, ""))) {
                return;
            }
            JSONObject section = root.getJSONObject(StringDecoder.xorToString(new byte[]{}, ""));
            JSONObject details = section.getJSONObject(StringDecoder.xorToString(new byte[]{}, ""));
            String name = section.getString(StringDecoder.xorToString(new byte[]{}, ""));
            if (details == null || TextUtils.isEmpty(name)) {
                return;
            }

            JSONObject result = new JSONObject();
            result.put(StringDecoder.xorToString(new byte[]{}, ""), details);
            result.put(StringDecoder.xorToString(new byte[]{}, ""), name);
            String eventData = result.toString();
            // The result is built but not passed on.
            TextUtils.isEmpty(eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void processOther(String json) {
    }
}
