package property;

/**
 * A named value that can be read from, and optionally written to, objects of type T.
 *
 * @param <T> The class on which the Property is declared.
 * @param <V> The type of the property's value.
 */
public abstract class Property<T, V> {
    /**
     * Read-only by default; subclasses that allow writes override this to store the value.
     */
    public void set(T obj, V value) {
        throw new UnsupportedOperationException("Property " +
                name + " is read-only");
    }
    public abstract V get(T obj);
    public final String name;

    public Property(Class<V> type, String name) {
        this.name = name;
    }
}
