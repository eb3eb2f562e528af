// Stand-in for Google Play services: a pending result with the fields api.client reads.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.GoogleApiClient;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;

public class BasePendingResult<R> {
    public final Object lock = new Object();
    public WeakReference<GoogleApiClient> apiClient = new WeakReference<>(null);
    public final AtomicReference<api.client.ResultCallback> removalCallback = new AtomicReference<>();
    public boolean canceled;
    public boolean hasResult;

    public void cancel() {
        synchronized (lock) {
            canceled = true;
        }
    }
}
