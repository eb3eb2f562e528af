/*
 * Tracks the pending results issued through the clients and cancels them in bulk. Each added
 * result gets a callback that removes it from the set when it reports its removal; cancelAll
 * detaches that callback, cancels results that have no result yet or whose client reference is
 * gone, and drops only those that end up canceled. The set holds weak keys, so results referenced
 * nowhere else can vanish on their own.
 */
package api.client;

import api.Result;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class PendingResultRegistry {
    public static final Status CONNECTION_LOST_STATUS;
    public static final BasePendingResult<?>[] EMPTY_RESULTS;
    public final Set<BasePendingResult<?>> pendingResults;
    public final ResultCallback resultCallback;
    public final Map<api.Api.ClientKey<?>, api.Api.Client> clientsByKey;

    public PendingResultRegistry(Map<api.Api.ClientKey<?>, api.Api.Client> clients) {
        this.pendingResults = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<BasePendingResult<?>, Boolean>()));
        this.resultCallback = new ResultCallbackImpl(this);
        this.clientsByKey = clients;
    }

    public final void cancelAll() {
        // Looping over a snapshot array keeps the iteration clear of concurrent changes to the
        // synchronized set, including removals made through the callback.
        for (BasePendingResult<?> pendingResult : pendingResults.toArray(EMPTY_RESULTS)) {
            // Detach the removal callback so the result no longer reports back here
            pendingResult.removalCallback.set(null);
            boolean isCanceled;
            synchronized (pendingResult.lock) {
                if (pendingResult.apiClient.get() == null || !pendingResult.hasResult) {
                    pendingResult.cancel();
                }
                synchronized (pendingResult.lock) {
                    isCanceled = pendingResult.canceled;
                }
            }
            if (isCanceled) {
                pendingResults.remove(pendingResult);
            }
        }
    }

    public final void addPendingResult(BasePendingResult<? extends Result> pendingResult) {
        pendingResults.add(pendingResult);
        pendingResult.removalCallback.set(this.resultCallback);
    }

    static {
        CONNECTION_LOST_STATUS = new Status(8, "The connection to Google Play services was lost");
        EMPTY_RESULTS = new BasePendingResult<?>[0];
    }
}
