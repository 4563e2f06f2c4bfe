/*
 * Its single method receives the reply as a yIkx67f_fruits.Credentials object.
 */
package callback;

import yIkx67f_fruits.Credentials;

/** Takes the server's reply to one request. */
public interface ResponseCallback {
    void onResponse(Credentials response);
}
