package com.android.base.app.ui;

/**
 * Page numbers of a paged list: the page a load asks for, and the size of a page.
 */
public class Pager {

    public static final int DEFAULT_START = 1;
    public static final int DEFAULT_PAGE_SIZE = 20;

    private int start = DEFAULT_START;
    private int pageSize = DEFAULT_PAGE_SIZE;
    private int currentPage = DEFAULT_START - 1;
    private boolean loadingMore;

    public void setStartAndSize(int start, int pageSize) {
        this.start = start;
        this.pageSize = pageSize;
        this.currentPage = start - 1;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    /** The page being asked for: the first on a refresh, the next one on a load-more. */
    public int loadingPage() {
        return loadingMore ? currentPage + 1 : start;
    }

    public int getLoadingPage() {
        return loadingPage();
    }

    public int currentPage() {
        return currentPage;
    }

    public int pageSize() {
        return pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    /** The page asked for has come in. */
    public void pageLoaded() {
        currentPage = loadingPage();
    }
}
