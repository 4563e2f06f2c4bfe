package RenlaTra;

import java.util.ArrayList;
import java.util.List;

import strings.StringDecoder;

public class FeatureGate {
    private static final String TAG = StringDecoder.xorToString(new byte[]{}, "");

    private static final List<String> entries = new ArrayList<>();

    static {
        entries.add(StringDecoder.xorToString(new byte[]{}, ""));
        entries.add(StringDecoder.xorToString(new byte[]{}, ""));
        entries.add(StringDecoder.xorToString(new byte[]{}, ""));
        entries.add(StringDecoder.xorToString(new byte[]{}, ""));
        entries.add(StringDecoder.xorToString(new byte[]{}, ""));
        entries.add(StringDecoder.xorToString(new byte[]{}, ""));
        entries.add(StringDecoder.xorToString(new byte[]{}, ""));
        entries.add(StringDecoder.xorToString(new byte[]{}, ""));
        entries.add(StringDecoder.xorToString(new byte[]{}, ""));
    }

    private final static FeatureGate INSTANCE = new FeatureGate();

    public static FeatureGate getInstance() {
        return INSTANCE;
    }

    private FeatureGate() {
    }

    private boolean containsKnownEntry() {
        for (String entry : entries) {
            if (StringDecoder.xorToString(new byte[]{}, "").contains(entry)) {
                return true;
            }
        }

        return false;
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean isTrackingAllowed() {
        return true;
    }

    public boolean isReady() {
        return true;
    }

    public boolean isActive() {
        return false;
    }
}
