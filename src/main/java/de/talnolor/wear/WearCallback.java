package de.talnolor.wear;

// WearCallback is the base interface of the callback interfaces used with the WearManager class.
interface WearCallback {

    // called when the request cannot be performed as the wear API is not available
    void onUnavailable();

    // called when the request fails
    // @param message contains the appropriate error message.
    void onError(String message);
}
