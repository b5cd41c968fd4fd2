/*
 * Presenter contract: attach a view, then later detach it; BasePresenter implements both.
 */
package com.welsania.base.base;

// View 视图层
public interface MvpPresenter<V> {

    void attachView(V view);

    void detachView();
}
