package http;

import java.io.IOException;

/** The end of an asynchronous request. */
public interface HttpCallback {
    void onFailure(Request request, IOException e);

    void onResponse(Request request, Response response) throws IOException;
}
