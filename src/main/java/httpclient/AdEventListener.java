package httpclient;

import java.io.IOException;

import billing.AppUtils;
import http.HttpCallback;
import http.Request;
import http.Response;

/** The uploader's HTTP calls, made through the app's own HTTP helpers (billing.AppUtils). */
public class AdEventListener {

    // POSTs the body on the caller's thread; the answer's text, or null
    public static String post(String url, String body) {
        return AppUtils.postHttp(url, body);
    }

    // GETs the URL on its own thread and tells the callback
    public static void execute(final String url, final HttpCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Request request = new Request();
                String text = AppUtils.httpGet(url);
                try {
                    if (text == null) throw new IOException(url);
                    callback.onResponse(request, new Response(text));
                } catch (IOException e) {
                    callback.onFailure(request, e);
                }
            }
        }).start();
    }
}
