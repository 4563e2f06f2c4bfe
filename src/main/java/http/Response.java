package http;

/** A received HTTP answer; body().string() is its text. */
public class Response {
    private final String text;

    public Response(String text) {
        this.text = text;
    }

    public Response body() {
        return this;
    }

    public String string() {
        return text;
    }
}
