package evdelor;

/** tracker.Tracker under the name the bridge reads the uid by (getUid). */
public class Identity extends tracker.Tracker {
}
