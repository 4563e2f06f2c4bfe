/*
 * A plain result object. The server time sits in data.time as an int, and the error text sits in
 * error.
 */
package responses;

/** The game's server's time, in seconds. */
public class PingResponse {
    public String error;
    public Data data;

    public static class Data {
        public int time;
    }
}
