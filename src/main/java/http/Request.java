package http;

/** An HTTP request the client made: its URL. */
public class Request {
    private final String url;

    public Request(String url) {
        this.url = url;
    }

    public String url() {
        return url;
    }
}
