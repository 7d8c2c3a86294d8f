// Stand-in for Play services' com.google.android.gms.common.api.Result: the result of a call made
// through a GoogleApiClient.
package com.google.android.gms.common.api;

public interface Result {
}
