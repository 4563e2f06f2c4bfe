package http;

/** An HTTP request the client made. */
public class Request {
}
