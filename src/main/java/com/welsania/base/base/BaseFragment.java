/*
 * Base fragment that inflates the subclass layout, runs initView and then initData, and delays
 * lazyLoad until two things are true: the view exists, and setUserVisibleHint has reported the
 * fragment as visible. The flags viewCreated and userVisible track these. Whichever comes last,
 * onViewCreated or the visible hint, triggers lazyLoad. userVisible is then reset, so each
 * visibility report loads at most once.
 */
package com.welsania.base.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    /**
     * fragment是否已经初始化完毕，已经可以使用
     */
    private boolean viewCreated = false;
    /**
     * 当前fragment是否对用户可见，当对用户可见的时候才会调用数据加载
     */
    private boolean userVisible = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps this fragment instance across configuration changes instead of recreating it.
        setRetainInstance(true);
        View view = inflater.inflate(getLayoutId(), container, false);

        // Set here and never cleared afterwards, so a later visible hint always loads immediately.
        viewCreated = true;

        // view init
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // 从父布局中移除当前view
        if (getView() != null && getView().getParent() != null) {
            final ViewGroup parent = (ViewGroup) getView().getParent();
            parent.removeView(getView());
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        // A visible hint arrived before the view existed, so the deferred load runs now and the
        // flag is cleared.
        if (userVisible) {
            lazyLoad();
            userVisible = false;
        }
    }

    /**
     * 获取当前fragment对用户是否可见的情况，如果可见，就调用数据加载
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            userVisible = true;
            // 当已经初始化并且对用户可见的时候才回去调用被懒加载的数据
            if (viewCreated && userVisible) {
                lazyLoad();
                userVisible = false;
            }
        } else {
            // A hidden hint cancels any pending load that was waiting for the view.
            userVisible = false;
        }
    }

    /**
     * 获取布局id
     */
    public abstract int getLayoutId();

    /**
     * 页面完全初始化后调用的数据初始化
     */
    public abstract void initData();

    /**
     * view初始化
     */
    public abstract void initView(final View view);

    /**
     * 懒加载的数据
     */
    public abstract void lazyLoad();
}
