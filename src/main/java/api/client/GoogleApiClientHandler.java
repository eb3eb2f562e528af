/*
 * Runs client work on the given looper's thread by message id: 1 checks and reconnects under the
 * client's lock, 2 resumes the client, and any other id is only logged as a warning.
 */
package api.client;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import handler.BaseHandler;

public final class GoogleApiClientHandler extends BaseHandler {
    public final GoogleApiClientImpl client;

    public GoogleApiClientHandler(GoogleApiClientImpl client, Looper looper) {
        super(looper);
        this.client = client;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                GoogleApiClientImpl apiClient = this.client;
                apiClient.lock.lock();
                try {
                    if (apiClient.shouldReconnect()) {
                        apiClient.reconnect();
                    }
                    return;
                } finally {
                    apiClient.lock.unlock();
                }
            case 2:
                GoogleApiClientImpl.resume(this.client);
                return;
            default:
                Log.w("GoogleApiClientImpl", "Unknown message id: " + msg.what);
        }
    }
}
