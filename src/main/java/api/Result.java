package api;

/**
 * The outcome carried by a pending result.
 */
public interface Result {
}
