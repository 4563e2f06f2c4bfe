/*
 * Passes the name and value unchanged to Payload's two fields.
 */
package payload;

public class StringEventPayload extends Payload {

    public StringEventPayload(String name, String value) {
        super(name, value);
    }
}
