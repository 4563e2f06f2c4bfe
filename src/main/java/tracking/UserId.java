package tracking;

/** tracker.Tracker under the name MaxMediation reads the player's uid by (getUid). */
public class UserId extends tracker.Tracker {
}
