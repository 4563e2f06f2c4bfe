/*
 * A thin subclass whose constructor passes the category and name straight to PairEventPayload's
 * constructor.
 */
package rzih3SN_fruits;

/** A category and event name, as Tracker.trackTypeValue sends them. */
public class TypeValuePayload extends payload.PairEventPayload {

    public TypeValuePayload(String category, String name) {
        super(category, name);
    }
}
