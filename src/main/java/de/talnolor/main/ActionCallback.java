/*
 * Callback with onStart and onFinish hooks, plus onRequest, which receives a query, parameters, a
 * cleanup flag and a URL and returns a boolean.
 */
package de.talnolor.main;

import java.util.Hashtable;

public interface ActionCallback {

    public void onStart();

    public void onFinish();

    public boolean onRequest(String query, Hashtable<String, String> params,
            boolean cleanup, String url);
}
