package com.android.base.app.ui;

/**
 * The load-more state of a list: whether loading more is on, whether it starts by itself when the
 * end of the list is near, whether there is more, and what the footer shows. The other setter
 * names are the forms callers use for the same switches.
 */
public class LoadMoreController {

    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_NO_MORE = 2;
    public static final int STATE_FAIL = 3;

    /** Starts a load-more; the list calls it, the controller tells it when. */
    public interface Listener {
        void onLoadMore();
    }

    /** Told when the footer has to be drawn again. */
    interface Callback {
        void onStateChanged();
    }

    private boolean loadMoreEnabled = true;
    private boolean autoLoad = true;
    private boolean autoHiddenWhenNoMore;
    private boolean showNoMore = true;
    private boolean showLoadingMoreDefaultView = true;
    private boolean showLoadingMoreCompletedView = true;
    private boolean hasNext = true;
    private boolean errorInFooterEnabled = true;
    private int preloadCount;
    private int state = STATE_IDLE;
    private Listener listener;
    private Callback callback;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    void setCallback(Callback callback) {
        this.callback = callback;
    }

    public int getState() {
        return state;
    }

    public boolean isLoading() {
        return state == STATE_LOADING;
    }

    /** True when the list may ask for more now: on, not loading, and the last page had a next. */
    public boolean canLoadMore() {
        return loadMoreEnabled && hasNext && state != STATE_LOADING && state != STATE_FAIL;
    }

    /** Starts a load-more if one may start; true when it did. */
    public boolean loadMore() {
        if (!canLoadMore() || listener == null) {
            return false;
        }
        state = STATE_LOADING;
        notifyChanged();
        listener.onLoadMore();
        return true;
    }

    /** A load ended: hasMore tells whether a next page exists. */
    public void loadCompleted(boolean hasMore) {
        hasNext = hasMore;
        state = hasMore ? STATE_IDLE : STATE_NO_MORE;
        notifyChanged();
    }

    /** A load-more failed: the footer offers a retry. */
    public void loadFail() {
        state = STATE_FAIL;
        notifyChanged();
    }

    /** Retries after a failure. */
    public void retry() {
        if (state == STATE_FAIL) {
            state = STATE_IDLE;
            loadMore();
        }
    }

    /** Back to the start of a list: a refresh begins. */
    public void reset() {
        hasNext = true;
        state = STATE_IDLE;
        notifyChanged();
    }

    /** Whether the footer row is there at all. */
    public boolean isFooterShown() {
        if (!loadMoreEnabled) {
            return false;
        }
        switch (state) {
            case STATE_LOADING:
                return showLoadingMoreDefaultView;
            case STATE_NO_MORE:
                return showNoMore && !autoHiddenWhenNoMore && showLoadingMoreCompletedView;
            case STATE_FAIL:
                return errorInFooterEnabled;
            default:
                return autoLoad ? showLoadingMoreDefaultView : hasNext;
        }
    }

    private void notifyChanged() {
        if (callback != null) {
            callback.onStateChanged();
        }
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        if (loadMoreEnabled != enabled) {
            loadMoreEnabled = enabled;
            notifyChanged();
        }
    }

    public void setLoadMoreEnable(boolean enabled) {
        setLoadMoreEnabled(enabled);
    }

    public void enableLoadMore(boolean enabled) {
        setLoadMoreEnabled(enabled);
    }

    public void enable(boolean enabled) {
        setLoadMoreEnabled(enabled);
    }

    public boolean isAutoLoadEnabled() {
        return autoLoad;
    }

    /** Whether reaching the end of the list loads more by itself, or waits for a tap on the footer. */
    public void setAutoLoadEnabled(boolean autoLoad) {
        this.autoLoad = autoLoad;
        notifyChanged();
    }

    public void setAutoLoadMore(boolean autoLoad) {
        setAutoLoadEnabled(autoLoad);
    }

    public void setAutoLoadEnable(boolean autoLoad) {
        setAutoLoadEnabled(autoLoad);
    }

    public void setAutoLoad(boolean autoLoad) {
        setAutoLoadEnabled(autoLoad);
    }

    /** Whether the footer goes away once there is no more. */
    public void setAutoHiddenWhenNoMore(boolean autoHidden) {
        this.autoHiddenWhenNoMore = autoHidden;
        notifyChanged();
    }

    public void setAutoHide(boolean autoHidden) {
        setAutoHiddenWhenNoMore(autoHidden);
    }

    public boolean isShowNoMore() {
        return showNoMore;
    }

    /** Whether the footer tells that there is no more. */
    public void setShowNoMore(boolean showNoMore) {
        this.showNoMore = showNoMore;
        notifyChanged();
    }

    public void setNoMoreVisible(boolean visible) {
        setShowNoMore(visible);
    }

    public void setNoMoreTipsVisible(boolean visible) {
        setShowNoMore(visible);
    }

    public void setShowNoMoreHint(boolean visible) {
        setShowNoMore(visible);
    }

    public void setShowNoMoreEnable(boolean visible) {
        setShowNoMore(visible);
    }

    public boolean isShowLoadingMoreDefaultView() {
        return showLoadingMoreDefaultView;
    }

    public void setShowLoadingMoreDefaultView(boolean show) {
        this.showLoadingMoreDefaultView = show;
        notifyChanged();
    }

    /** Whether the footer shows the loading indicator while more is loading. */
    public void showIndicator(boolean show) {
        setShowLoadingMoreDefaultView(show);
    }

    public boolean isShowLoadingMoreCompletedView() {
        return showLoadingMoreCompletedView;
    }

    public void setShowLoadingMoreCompletedView(boolean show) {
        this.showLoadingMoreCompletedView = show;
        notifyChanged();
    }

    public boolean getErrorInFooterEnabled() {
        return errorInFooterEnabled;
    }

    /** Whether a failed load-more shows in the footer (with its retry). */
    public void setErrorInFooterEnabled(boolean enabled) {
        this.errorInFooterEnabled = enabled;
        notifyChanged();
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public int getPreloadCount() {
        return preloadCount;
    }

    /** Loads more this many rows before the end is reached. */
    public void setPreloadCount(int preloadCount) {
        this.preloadCount = Math.max(0, preloadCount);
    }
}
