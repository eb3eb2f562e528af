package callbacks;

/**
 * Listener of the photo strip's adapter.
 */
public interface PhotoCallback {
}
