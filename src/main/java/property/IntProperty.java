package property;

/**
 * A type-specific variant of {@link Property} that uses int type for
 * the value.
 *
 * @param <T> The class on which the Property is declared.
 */
public abstract class IntProperty<T> extends Property<T, Integer> {
    public abstract void setIntValue(T object, int value);

    public IntProperty(String name) {
        super(Integer.class, name);
    }

    /**
     * Final, so every boxed write ends in setIntValue; a null value throws NullPointerException
     * when unboxed.
     */
    public final void setBoxedValue(T object, Integer value) {
        setIntValue(object, value.intValue());
    }

    /**
     * value.intValue() is boxed again for setBoxedValue, which unboxes it.
     */
    @Override
    public void set(T object, Integer value) {
        setBoxedValue(object, value.intValue());
    }
}
