/*
 * Holds only the nested State enum, with a foreground value and a background value.
 */
package state;

/** The app's state, posted as EventType.APP_STATE. */
public class AppState {

    public enum State {
        FOREGROUND, BACKGROUND
    }
}
