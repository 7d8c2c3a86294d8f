// Stand-in for Play services' com.google.android.gms.common.ConnectionResult: the outcome of a
// failed connection attempt, handed to GoogleApiClient.OnConnectionFailedListener. The stand-in
// never fails to connect, so none is ever made.
package com.google.android.gms.common;

public class ConnectionResult {
}
