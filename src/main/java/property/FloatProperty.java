package property;

/**
 * A type-specific variant of {@link Property} that uses float type for
 * the value.
 *
 * @param <T> The class on which the Property is declared.
 */
public abstract class FloatProperty<T> extends Property<T, Float> {
    public abstract void setFloatValue(T object, float value);

    public FloatProperty(String name) {
        super(Float.class, name);
    }

    /**
     * The boxed value is unboxed before forwarding, so a null value throws NullPointerException.
     */
    @Override
    public void set(T object, Float value) {
        setFloatValue(object, value);
    }
}
