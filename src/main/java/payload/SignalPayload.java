/*
 * A bare event that carries no data: both values are null.
 */
package payload;

public class SignalPayload extends Payload {

    public SignalPayload() {
        super(null, null);
    }
}
