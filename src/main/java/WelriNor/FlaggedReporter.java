/*
 * Singleton that joins its four arguments with newlines into one string and hands it to
 * FirebaseReporter.reportError.
 */
package WelriNor;

import com.appsflyer.FirebaseReporter;

/** A problem report flagged for sending: its parts go to the crash reporter as one error. */
public class FlaggedReporter {
    private static final FlaggedReporter INSTANCE = new FlaggedReporter();

    public static FlaggedReporter getInstance() {
        return INSTANCE;
    }

    public void sendFlagged(String symptoms, boolean raw, String o, String logs) {
        // raw shows up as true or false, and a null argument as the text null.
        FirebaseReporter.reportError(symptoms + "\n" + raw + "\n" + o + "\n" + logs);
    }
}
