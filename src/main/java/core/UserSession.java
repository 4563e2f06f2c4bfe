package core;

/** The logged-in player's uid, as tracker.UidProvider reads it. */
public class UserSession extends tracker.UidProvider {
}
