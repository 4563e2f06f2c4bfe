package requests;

/** Asks the game's server for its time. */
public class PingRequest {
}
