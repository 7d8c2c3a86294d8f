// Stand-in for Play services' com.google.android.gms.common.ConnectionResult: the outcome of a
// failed connection attempt, handed to GoogleApiClient.OnConnectionFailedListener.
package com.google.android.gms.common;

public class ConnectionResult {

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
