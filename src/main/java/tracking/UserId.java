package tracking;

/** tracker.Tracker under the name RQGtAZp_fruits_2 reads the player's uid by (getUid). */
public class UserId extends tracker.Tracker {
}
