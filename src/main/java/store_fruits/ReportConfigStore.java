/*
 * A singleton holding one JSON string. It starts as the empty string rather than null.
 */
package store_fruits;

/** The report config the server's config carries (JSON), kept for the event reports; reset clears it. */
public class ReportConfigStore {
    private static final ReportConfigStore INSTANCE = new ReportConfigStore();

    private String config = "";

    public static ReportConfigStore getInstance() {
        return INSTANCE;
    }

    public void saveConfig(String json) {
        config = json;
    }

    /**
     * resetConfig replaces the stored value with the given json, exactly as saveConfig does.
     */
    public void resetConfig(String json) {
        config = json;
    }

    public String getConfig() {
        return config;
    }
}
