package api;

public final class Api {
    /**
     * Keys the connected clients of an API client.
     */
    public static final class ClientKey<C extends Client> {
    }

    public interface Client {
    }
}
