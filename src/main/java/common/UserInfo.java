package common;

/** tracker.Tracker under the name the CashCat mediation reads the uid by (getUid). */
public class UserInfo extends tracker.Tracker {
}
