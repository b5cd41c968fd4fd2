/*
 * Base activity that keeps the font scale at 1 and runs a fixed startup order. It sets the
 * subclass layout, registers the activity with the activity stack, makes the status bar
 * transparent, then calls initData before initView. On destroy it removes the activity from the
 * stack. Subclasses supply the layout id and the two init hooks.
 */
package com.welsania.base.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.welsania.base.utils.BarUtils;

import common.kit.app.stack.ActivityStackManager;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 防止字体大小因为系统而改变
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration configuration = res.getConfiguration();
        DisplayMetrics metrics = res.getDisplayMetrics();
        // The configuration is updated only when the scale differs from 1. For example, a system
        // scale of 1.3 is reset to 1, so sp text no longer follows the system font setting.
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            res.updateConfiguration(configuration, metrics);
        }
        return res;
    }

    @Override
    public void onCreate(final @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initData and initView, so both hooks can look up views.
        setContentView(getLayoutId());
        ActivityStackManager.getInstance().addActivity(this);
        // Status bar is transparent
        BarUtils.transparentStatusBar(this);
        initData(savedInstanceState);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removal mirrors the addActivity call in onCreate, so the stack only holds activities
        // that are still alive.
        ActivityStackManager.getInstance().removeActivity(this);
    }

    /**
     * 获取布局id
     */
    public abstract int getLayoutId();

    /**
     * 页面初始化
     */
    public abstract void initData(final Bundle savedInstanceState);

    /**
     * view初始化
     */
    public abstract void initView();
}
