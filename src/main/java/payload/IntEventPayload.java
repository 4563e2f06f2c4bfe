/*
 * Turns the int into its decimal text; for example, 42 becomes "42".
 */
package payload;

public class IntEventPayload extends Payload {

    public IntEventPayload(String name, int value) {
        super(name, String.valueOf(value));
    }
}
