/*
 * Callback pair for a request's outcome; onResponse may throw JSONException, which
 * ResponseCallback routes to onFailure.
 */
package api;

import org.json.JSONException;

/**
 * What a screen gets back from LORLERA.sendRequest: the reply body with the request's path as its
 * tag, or the reason the call failed.
 */
public interface ResponseListener {
    void onResponse(String response, String tag) throws JSONException;

    void onFailure(String error);
}
