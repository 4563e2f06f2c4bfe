package WelriNor;

import com.appsflyer.TortaNex_2;

/** A problem report flagged for sending: its parts go to the crash reporter as one error. */
public class FlaggedReporter {
    private static final FlaggedReporter INSTANCE = new FlaggedReporter();

    public static FlaggedReporter getInstance() {
        return INSTANCE;
    }

    public void sendFlagged(String symptoms, boolean raw, String o, String logs) {
        TortaNex_2.reportError(symptoms + "\n" + raw + "\n" + o + "\n" + logs);
    }
}
