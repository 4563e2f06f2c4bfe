/*
 * A plain result object whose data is an untyped Object, so its shape is left to whoever reads it.
 */
package response;

/** The game's server's answer to an order request: 0 or an error code and its message, and the order. */
public class LaunchResponse {
    public int errorCode;
    public String message;
    public Object data;
}
