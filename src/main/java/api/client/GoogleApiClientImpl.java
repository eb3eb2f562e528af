package api.client;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Connection state driven by GoogleApiClientHandler: message 1 restores a lost connection unless
 * the client is suspended, message 2 resumes it.
 */
public class GoogleApiClientImpl extends GoogleApiClient {
    public final ReentrantLock lock = new ReentrantLock();
    public boolean connected;
    public boolean suspended;

    public boolean shouldReconnect() {
        return !connected && !suspended;
    }

    public void reconnect() {
        connected = true;
    }

    public static void resume(GoogleApiClientImpl client) {
        client.lock.lock();
        try {
            client.suspended = false;
        } finally {
            client.lock.unlock();
        }
    }
}
