package app.ui.callbacks;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A listener for the bottom of a scrollable list.
 * The callback runs on every scroll event at the end of the list,
 * so it should do some lightweight and non-blocking work.
 */
public final class EndOfListScrollListener extends RecyclerView.OnScrollListener {
    public final Runnable onEndReached;

    public EndOfListScrollListener(Runnable onEndReached) {
        this.onEndReached = onEndReached;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A RecyclerView has no layout manager until one is set.
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null)
            // Nothing to handle
            return;

        // Subclasses such as GridLayoutManager pass this check. Other managers never trigger the
        // callback.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        final int visibleItemCount = linearLayoutManager.getChildCount();
        final int totalItemCount = linearLayoutManager.getItemCount();
        final int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();

        // With 20 items, the first visible at 15 and 5 visible, 15 + 5 >= 20 fires. The check
        // ignores dx and dy, so it also fires when scrolling back up at the end.
        if (firstVisibleItem + visibleItemCount >= totalItemCount && firstVisibleItem >= 0) {
            // We've reached the end of the list
            onEndReached.run();
        }
    }
}
