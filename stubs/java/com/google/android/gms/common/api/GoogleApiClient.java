// Stand-in for Google Play services: a client (nothing connects).
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
}
