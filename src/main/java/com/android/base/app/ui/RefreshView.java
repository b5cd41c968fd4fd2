package com.android.base.app.ui;

/**
 * The pull-to-refresh of a page.
 */
public interface RefreshView {

    void setRefreshEnabled(boolean enabled);

    default void setRefreshEnable(boolean enabled) {
        setRefreshEnabled(enabled);
    }

    boolean isRefreshEnabled();

    boolean isRefreshing();

    void autoRefresh();

    void refreshCompleted();
}
