package com.android.base.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.base.app.ui.LoadMoreAdapter;
import com.android.base.app.ui.LoadMoreController;
import com.android.base.app.ui.Pager;
import com.android.base.app.ui.RefreshView;
import com.android.base.app.ui.StateLayoutConfig;
import com.android.base.foundation.data.DataManager;

import kotlin.jvm.functions.Function0;

/**
 * A page that shows a list: pull to refresh (the SwipeRefreshLayout of its layout), loading more
 * at the end of the list (the adapter given to {@link #setupLoadMore}), and paging. A load, first
 * or next, starts in {@link #onStartLoad()}; the page ends it with {@link #refreshCompleted()} or
 * {@link #loadMoreCompleted(boolean)}.
 */
public class BaseListFragment<T> extends BaseFragment {

    private final LoadMoreController loadMoreController = new LoadMoreController();
    private final Pager pager = new Pager();
    private final StateLayoutConfig stateLayoutConfig = new StateLayoutConfig();
    private DataManager<?> dataManager;
    private LoadMoreAdapter loadMoreAdapter;
    private SwipeRefreshLayout refreshLayout;
    private RefreshView refreshView;
    private boolean loadingMore;

    {
        stateLayoutConfig.setRetryListener(this::onRetry);
    }

    /** A retry from the page's state (error, empty...): loads the first page again. */
    public void onRetry(int state) {
        autoRefresh();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        refreshLayout = findRefreshLayout(view);
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this::startRefresh);
            refreshView = new SwipeRefreshView(refreshLayout);
        }
        loadMoreController.setListener(() -> {
            loadingMore = true;
            pager.setLoadingMore(true);
            onStartLoad();
        });
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    private static SwipeRefreshLayout findRefreshLayout(View view) {
        if (view instanceof SwipeRefreshLayout) {
            return (SwipeRefreshLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SwipeRefreshLayout found = findRefreshLayout(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void startRefresh() {
        loadingMore = false;
        pager.setLoadingMore(false);
        loadMoreController.reset();
        onRefresh();
    }

    /** Called on a pull to refresh and by {@link #autoRefresh()}; loads the first page. */
    public void onRefresh() {
        onStartLoad();
    }

    /** Starts loading a page: the first one, or the next when {@link #isLoadingMore()}. */
    protected void onStartLoad() {
    }

    /** Shows the refresh indicator and loads the first page. */
    public void autoRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        startRefresh();
    }

    /** A first page has come in (or failed): the refresh indicator stops. */
    public void refreshCompleted() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (!loadingMore) {
            pager.pageLoaded();
        }
        if (loadMoreAdapter != null) {
            loadMoreAdapter.setLoaded(true);
            loadMoreAdapter.notifyDataSetChanged();
        }
    }

    /** A page has come in; hasMore tells whether there is a next one. */
    public void loadMoreCompleted(boolean hasMore) {
        if (loadingMore) {
            pager.pageLoaded();
        }
        loadingMore = false;
        pager.setLoadingMore(false);
        if (loadMoreAdapter != null) {
            loadMoreAdapter.setLoaded(true);
        }
        loadMoreController.loadCompleted(hasMore);
    }

    /** Loading the next page failed: the footer offers a retry. */
    public void loadMoreFailed() {
        loadingMore = false;
        pager.setLoadingMore(false);
        loadMoreController.loadFail();
    }

    /** True while the load in progress is of a next page. */
    public boolean isLoadingMore() {
        return loadingMore;
    }

    /** True while the load in progress is of the first page. */
    public boolean isRefresh() {
        return !loadingMore;
    }

    public boolean isRefreshing() {
        return refreshLayout != null && refreshLayout.isRefreshing();
    }

    public void setDataManager(DataManager<?> dataManager) {
        this.dataManager = dataManager;
    }

    @Nullable
    public DataManager<?> getDataManager() {
        return dataManager;
    }

    /** Wraps adapter with the load-more footer; the result goes to the RecyclerView. */
    public <A extends RecyclerView.Adapter<?>> RecyclerView.Adapter<?> setupLoadMore(A adapter) {
        return setupLoadMore(adapter, true);
    }

    /** As {@link #setupLoadMore(RecyclerView.Adapter)}; showNoMore tells whether the footer says there is no more. */
    public <A extends RecyclerView.Adapter<?>> RecyclerView.Adapter<?> setupLoadMore(A adapter, boolean showNoMore) {
        loadMoreController.setShowNoMore(showNoMore);
        loadMoreAdapter = new LoadMoreAdapter(adapter, loadMoreController, stateLayoutConfig);
        return loadMoreAdapter;
    }

    /**
     * After a page: the footer says "no more" only when the list is longer than the screen and
     * hideNoMore says false.
     */
    public void checkShowNoMore(@Nullable RecyclerView recyclerView, LoadMoreController controller, Function0<Boolean> hideNoMore) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.post(() -> {
            boolean scrollable = recyclerView.canScrollVertically(1) || recyclerView.canScrollVertically(-1);
            controller.setShowNoMore(scrollable && !hideNoMore.invoke());
        });
    }

    public LoadMoreController getLoadMoreController() {
        return loadMoreController;
    }

    public LoadMoreController loadMoreController() {
        return loadMoreController;
    }

    public Pager getPager() {
        return pager;
    }

    public Pager pager() {
        return pager;
    }

    public StateLayoutConfig getStateLayoutConfig() {
        return stateLayoutConfig;
    }

    public StateLayoutConfig stateLayoutConfig() {
        return stateLayoutConfig;
    }

    /** The pull-to-refresh of this page, null when its layout has none. */
    @Nullable
    public RefreshView getRefreshView() {
        return refreshView;
    }

    @Nullable
    public RefreshView refreshView() {
        return refreshView;
    }

    public void setRefreshEnable(boolean enabled) {
        if (refreshView != null) {
            refreshView.setRefreshEnabled(enabled);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        refreshLayout = null;
        refreshView = null;
        loadMoreAdapter = null;
    }

    private class SwipeRefreshView implements RefreshView {
        private final SwipeRefreshLayout layout;

        SwipeRefreshView(SwipeRefreshLayout layout) {
            this.layout = layout;
        }

        @Override
        public void setRefreshEnabled(boolean enabled) {
            layout.setEnabled(enabled);
        }

        @Override
        public boolean isRefreshEnabled() {
            return layout.isEnabled();
        }

        @Override
        public boolean isRefreshing() {
            return layout.isRefreshing();
        }

        @Override
        public void autoRefresh() {
            BaseListFragment.this.autoRefresh();
        }

        @Override
        public void refreshCompleted() {
            BaseListFragment.this.refreshCompleted();
        }
    }
}
