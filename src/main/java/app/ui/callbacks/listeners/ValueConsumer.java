package app.ui.callbacks.listeners;

/**
 * Callback receiving a value.
 */
public interface ValueConsumer<T> {
    /**
     * The geocoding callbacks pass null here for a failed or empty lookup.
     */
    void accept(T value);
}
