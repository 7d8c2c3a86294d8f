package de.talnolor.push;

/**
 * Outcome of one step of a WearNetworkSession.
 */
interface ResultCallback {

    void onSuccess();

    void onError(Exception ex);
}
