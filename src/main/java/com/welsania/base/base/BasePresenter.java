/*
 * Presenter base that keeps the real view behind a weak reference and stores a dynamic proxy in
 * its view field. The proxy implements the view class's interfaces and forwards each call only
 * while the weak reference still holds a view. After detach, or after the view is collected, proxy
 * calls return null without reaching the view.
 */
package com.welsania.base.base;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public abstract class BasePresenter<V extends MvpView> implements MvpPresenter {

    private V view;
    /**
     * 使用弱度引用避免内存泄漏
     */
    private WeakReference<V> viewRef;

    /**
     * 判断是否绑定View
     */
    static boolean isViewAttached(BasePresenter presenter) {
        // Attached means a reference exists and its target has not been collected.
        return presenter.viewRef != null && presenter.viewRef.get() != null;
    }

    @Override
    public void attachView(Object view) {
        viewRef = new WeakReference<>((V) view);
        // getInterfaces lists only the interfaces declared directly by the view's own class, not
        // those declared by its superclasses.
        this.view = (V) Proxy.newProxyInstance(((V) view).getClass().getClassLoader(), ((V) view).getClass().getInterfaces(), new ViewInvocationHandler(viewRef.get()));
    }

    @Override
    public void detachView() {
        if (viewRef != null && viewRef.get() != null) {
            // Clearing and then nulling the reference makes isViewAttached false, so every later
            // proxy call returns null.
            viewRef.clear();
            viewRef = null;
            ((ViewInvocationHandler) Proxy.getInvocationHandler(view)).view = null;
        }
    }


    public class ViewInvocationHandler implements InvocationHandler {

        private MvpView view;

        ViewInvocationHandler(MvpView view) {
            this.view = view;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // The check runs on every call, so detaching takes effect immediately.
            if (BasePresenter.isViewAttached(BasePresenter.this)) {
                // 只有Presenter还和View订阅的情况下，获取View执行相应的事件
                return method.invoke(view, args);
            } else {
                return null;
            }
        }
    }
}
