/*
 * Passes the name and value unchanged as Payload's first and second values.
 */
package payload;

public class IdValuePayload extends Payload {

    public IdValuePayload(String name, String value) {
        super(name, value);
    }
}
