/*
 * A singleton that stores two values set by other code and returns them unchanged. The net-opt
 * flag starts false and the user id starts null until their setters run.
 */
package report_fruits;

/** What the event reports say about the player: whether net-opt is on, and the user id. */
public class ReportClient {
    private static final ReportClient INSTANCE = new ReportClient();

    private boolean selteRaEnabled;
    private String userId;

    public static ReportClient getInstance() {
        return INSTANCE;
    }

    public void setSelteRaEnabled(boolean enabled) {
        selteRaEnabled = enabled;
    }

    public boolean isSelteRaEnabled() {
        return selteRaEnabled;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
