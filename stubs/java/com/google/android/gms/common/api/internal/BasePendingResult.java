// Stand-in for Google Play services: a pending result with the fields api.client reads.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.GoogleApiClient;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;

public class BasePendingResult<R> {
    public final Object a = new Object();
    public WeakReference<GoogleApiClient> c = new WeakReference<>(null);
    public final AtomicReference<api.client.ResultCallback> g = new AtomicReference<>();
    public boolean k;
    public boolean m;

    public void a() {
        synchronized (a) {
            k = true;
        }
    }
}
