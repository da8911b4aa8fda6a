package app.nav.args;

import android.os.Bundle;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.ui.events.EventLiveData;
import app.ui.events.Resource;
import app.ui.dialog.ErrorDialogFragment;

/**
 * Subclasses must override getStateLiveData, getContentView and getActionButton; the defaults
 * return null, so onActivityCreated, onViewCreated and onStateChanged would throw.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class BaseStateFragment<T, V extends ViewBinding> extends BaseBindingFragment<V> {
    /**
     * Minimal number of passed arguments,
     * to check if we have enough preloaded data
     * without making API calls, or not.
     *
     * @return Number of required arguments.
     */
    public int getPreloadedCount() {
        // Zero means no preloaded arguments, so onActivityCreated shows an empty form instead of
        // calling onLoadStarted.
        return 0;
    }

    /**
     * Get the live data for the current state.
     *
     * @return State EventLiveData object.
     */
    public EventLiveData<T> getStateLiveData() {
        return null;
    }

    /**
     * Called on creation when there are preloaded arguments.
     */
    public void onLoadStarted() {
    }

    /**
     * Return the view which is shown while loading
     * and hidden otherwise, or when the content is shown.
     * Do NOT call {@link View#setVisibility(int)} on the result of this function.
     *
     * @return View to toggle.
     */
    public View getContentView() {
        return null;
    }

    /**
     * Return the action button.
     * It will be automatically enabled or disabled depending on
     * the current state.
     * Do NOT call {@link View#setEnabled(boolean)} on the result of this function.
     *
     * @return Action button.
     */
    public View getActionButton() {
        return null;
    }

    /**
     * Set the visibility opposite to {@link #getContentView()}:
     * hidden while loading, visible otherwise.
     * The default implementation does nothing, it should
     * be overridden if needed.
     *
     * @param visibility Target visibility, like {@code View.VISIBLE} or {@code View.GONE}.
     */
    public void setLoadingVisible(int visibility) {
    }

    /**
     * Show the content or update the current content
     * of the form with the given object.
     *
     * @param data State data to hold in the form.
     */
    public void showContent(T data) {
        // Hides the view from getContentView, which onStateChanged shows only while loading;
        // subclasses add the form filling.
        getContentView().setVisibility(View.GONE);
    }

    /**
     * Show an error popup with the given exception.
     *
     * @param error Error to show.
     */
    public void showError(Throwable error) {
        ErrorDialogFragment.create(requireContext(), error)
                .show(getParentFragmentManager(), null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getPreloadedCount() == 0)
            // No preload arguments, show the empty content form
            showContent(null);
        else
            onLoadStarted();

        // Update the UI with the live data
        getStateLiveData().observe(getViewLifecycleOwner(), this::onStateChanged);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        getActionButton().setOnClickListener(this::onActionClick);
    }

    public void onStateChanged(Resource resource) {
        // The action button stays disabled while loading, so the action cannot start again until
        // the state settles.
        if (resource.loading) {
            getContentView().setVisibility(View.VISIBLE);
            setLoadingVisible(View.GONE);
            getActionButton().setEnabled(false);
        } else {
            getContentView().setVisibility(View.GONE);
            setLoadingVisible(View.VISIBLE);
            getActionButton().setEnabled(true);
        }

        // The handled flag keeps a redelivered error from opening a second dialog.
        if (resource.isIdle() && !resource.handled) {
            // Error while performing the request
            resource.handled = true;
            showError(resource.error);
        }

        if (resource.success) {
            Object data = resource.data;
            // Checked before handled, so a success with null data closes the screen on every
            // delivery.
            if (data == null) {
                // A success with no data closes this screen
                requireActivity().onBackPressed();
            } else if (!resource.handled) {
                // Marked first, so the form is filled only once per Resource.
                resource.handled = true;
                // Refresh the UI form with the the found result
                showContent((T) data);
            }
        }
    }

    /**
     * On action click, call {@link #onRetry()}.
     *
     * @param view Current view where the click happened.
     */
    public void onActionClick(View view) {
        // The base action is a retry; override onActionClick for a different action.
        onRetry();
    }

    /**
     * Called when the action button has been clicked.
     */
    public void onRetry() {
    }
}
