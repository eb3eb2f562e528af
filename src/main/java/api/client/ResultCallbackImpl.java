/*
 * Removes a pending result from its registry's set when the result reports its removal; the
 * registry installs this on each result it adds.
 */
package api.client;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class ResultCallbackImpl implements ResultCallback {
    public final PendingResultRegistry registry;

    public ResultCallbackImpl(PendingResultRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final void onResultRemoved(BasePendingResult<?> result) {
        registry.pendingResults.remove(result);
    }
}
