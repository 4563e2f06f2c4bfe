/*
 * A plain body object. Its payload starts null until the caller assigns one.
 */
package request;

/** Asks the game's server to validate a subscription purchase. */
public class ValidateRequest {
    public Payload payload;

    public static class Payload {
        public String purchaseJson;
    }
}
