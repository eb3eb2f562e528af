package api.client;

import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Told when a pending result is done with, so its registry can drop it.
 */
public interface ResultCallback {
    void onResultRemoved(BasePendingResult<?> result);
}
