/*
 * A plain result object whose public fields are filled from the server's JSON.
 */
package response;

/** The game's server's answer to a pending request: 0 or an error code and its message. */
public class PendingResponse {
    public int errorCode;
    public String message;
}
