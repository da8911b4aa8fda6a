package app.ui.events;

/**
 * A data holder for UI events: loading, success with data, or error.
 */
public class Resource<T> {
    /**
     * Set only by EventLiveData.markHandledIf, and never cleared.
     */
    public boolean handled;
    public boolean success;
    public boolean loading;
    public T data;
    public Throwable error;

    public boolean isIdle() {
        return !success && !loading;
    }
}
