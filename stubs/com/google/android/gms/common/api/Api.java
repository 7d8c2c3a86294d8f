// Stand-in for Play services' com.google.android.gms.common.api.Api: names an API that a
// GoogleApiClient is built for (here only Wearable.API).
package com.google.android.gms.common.api;

public final class Api<O> {
}
