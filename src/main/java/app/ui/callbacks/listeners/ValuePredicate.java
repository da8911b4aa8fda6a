package app.ui.callbacks.listeners;

/**
 * Test on a value.
 */
public interface ValuePredicate<T> {
    /**
     * BackPressCallback calls this with null, so implementations must accept null.
     */
    boolean test(T value);
}
