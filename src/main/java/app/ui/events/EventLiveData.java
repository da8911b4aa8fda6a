package app.ui.events;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.ui.callbacks.listeners.ValuePredicate;

/**
 * A {@link LiveData} of {@link Resource} events for the views.
 *
 * The observe methods don't forward {@code null} values to the observers,
 * and {@link #observeUnhandled(LifecycleOwner, ValuePredicate)} marks a resource
 * as handled once the predicate accepts it.
 *
 * @see Resource
 */
public class EventLiveData<T> extends LiveData<Resource<T>> {

    /**
     * Emit the event that the action has started.
     * If it's already in a loading state, it won't notify it
     * again to the observers.
     */
    public void postLoading() {
        // Every post builds a fresh Resource, so data, error and the handled flag never carry over
        // from the previous event.
        if (getValue() == null || !getValue().loading) {
            final Resource<T> resource = new Resource<T>();
            resource.loading = true;
            postValue(resource);
        }
    }

    /**
     * Emit the event that the action has correctly finished, providing
     * the data to the observers.
     *
     * @param data Data to provide to the observers.
     */
    public void postSuccess(T data) {
        final Resource<T> resource = new Resource<T>();
        resource.success = true;
        resource.data = data;
        postValue(resource);
    }

    /**
     * Emit the event that the action has failed.
     *
     * @param error Error that occurred.
     */
    public void postError(Throwable error) {
        final Resource<T> resource = new Resource<T>();
        // With success and loading both false, isIdle() also returns true for an error resource.
        resource.error = error;
        postValue(resource);
    }

    /**
     * Drop the current event, so that no observer gets it again.
     */
    public void clear(Void ignored) {
        postValue(null);
    }

    /**
     * Observe resources, marking each one as handled once the predicate accepts it.
     *
     * @param owner            Lifecycle owner provided by a view.
     * @param handledPredicate Callback to verify when a resource has been handled.
     */
    public void observeUnhandled(LifecycleOwner owner, ValuePredicate<Resource<T>> handledPredicate) {
        // LiveData redelivers the latest value to an observer that becomes active again. The
        // handled flag stops the predicate from running again on a resource it already accepted.
        Observer<Resource<T>> wrapperObserver = v -> markHandledIf(handledPredicate, v);
        super.observe(owner, v -> {
            if (v != null) {
                wrapperObserver.onChanged(v);
            }
        });
    }

    @Override
    public void observe(LifecycleOwner owner, Observer<? super Resource<T>> observer) {
        // The observer is wrapped to drop null values, so the instance registered with LiveData is
        // the wrapper, not the argument.
        super.observe(owner, v -> {
            if (v != null) {
                observer.onChanged(v);
            }
        });
    }

    /**
     * Mark the input resource as handled if the predicate is passed.
     *
     * @param resourcePredicate Predicate to test the resource.
     * @param resource          Resource to test and handle.
     */
    public static void markHandledIf(ValuePredicate resourcePredicate, Resource resource) {
        // Once handled is true, the predicate is never called again for that resource.
        if (!resource.handled && resourcePredicate.test(resource)) {
            resource.handled = true;
        }
    }
}
