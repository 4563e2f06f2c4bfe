package http;

/** A received HTTP answer; body().string() is its text. */
public class Response {
    private final Body body;

    public Response(String text) {
        body = new Body(text);
    }

    public Body body() {
        return body;
    }

    public static class Body {
        private final String text;

        Body(String text) {
            this.text = text;
        }

        public String string() {
            return text;
        }
    }
}
