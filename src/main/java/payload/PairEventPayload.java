/*
 * Passes the name and value straight through as the two values.
 */
package payload;

public class PairEventPayload extends Payload {

    public PairEventPayload(String name, String value) {
        super(name, value);
    }
}
