package com.welsania.base.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import com.gyf.immersionbar.ImmersionBar;

@SuppressLint({"InlinedApi"})
public class SystemBarUtils {

    private static final String TAG = SystemBarUtils.class.getSimpleName();
    // Cached status bar height, -1 until first resolved
    private static int mStatusHeight = -1;

    @TargetApi(19)
    public static void setTranslucentStatus(Activity activity, boolean status){

    }

    public static void setStatusBarDefault(Activity activity) {
        ImmersionBar with = ImmersionBar.with(activity);
        with.statusBarColor(android.R.color.white);
        with.statusBarDarkFont(true, 0.2f);
        with.fitsSystemWindows(true);
        with.init();
    }

    /**
     * 沉浸状态栏,
     * @param activity 上下文对象
     * @param darkIcon 状态栏图标和字体颜色true为黑色,false为白色
     */
    public static void setStatusBarTransparent(Activity activity, boolean darkIcon) {
        // Same sequence as setStatusBarColor, except that transparentStatusBar() replaces the color
        // call and fitsSystemWindows gets false.
        ImmersionBar with = ImmersionBar.with(activity);
        with.transparentStatusBar();
        with.statusBarDarkFont(darkIcon, 0.2f);
        with.fitsSystemWindows(false);
        with.init();
    }

    /**
     * 沉浸状态栏,
     * @param activity 上下文对象
     * @param darkIcon 状态栏图标和字体颜色true为黑色,false为白色
     * @param navigationBarColor 导航栏颜色
     */
    public static void setStatusBarTransparent(Activity activity, boolean darkIcon,@ColorInt int navigationBarColor) {
        ImmersionBar with = ImmersionBar.with(activity);
        with.transparentStatusBar();
        with.statusBarDarkFont(darkIcon, 0.2f);
        // Unlike the two-argument overload, this one also passes the navigation bar color, before
        // fitsSystemWindows(false).
        with.fitsSystemWindowsInt(true, navigationBarColor);
        with.fitsSystemWindows(false);
        with.init();
    }

    /**
     * setStatusBarColor color block to set no transparent is full-screen status bar
     * @param color returns the resource ID is best
     */
    public static void setStatusBarColor(Activity activity,@ColorRes int color,boolean darkIcon) {
        ImmersionBar with = ImmersionBar.with(activity);
        // Takes a color resource id, while the String overload below passes the color text to
        // statusBarColor(String) instead.
        with.statusBarColor(color);
        with.statusBarDarkFont(darkIcon, 0.2f);
        //用在fitSystemWindow()前部有效
        with.fitsSystemWindows(true);
        with.init();
    }

    /**
     * setStatusBarColor color block to set no transparent is full-screen status bar
     * @param color color string
     * @param darkIcon true is show darkcolor,false is show lightcolor
     */
    public static void setStatusBarColor(Activity activity,String color, boolean darkIcon) {
        ImmersionBar with = ImmersionBar.with(activity);
        with.statusBarColor(color);
        with.statusBarDarkFont(darkIcon, 0.2f);
        //用在fitSystemWindow()前部有效
        with.fitsSystemWindows(true);
        with.init();
    }

    /**
     * title bar
     * @param activity this activity
     * @param barView title bar view
     */
    public static void titleBar(Activity activity, View barView) {
        ImmersionBar with = ImmersionBar.with(activity);
        with.titleBar(barView);
        with.init();
    }
    /**
     * tint SystemBar
     *
     * @param activity the activity
     * @param tintColor the color
     */
    public static void tintSystemBar(Activity activity, @ColorInt int tintColor) {

    }

    /**
     * fitsSystemWindow status bar color
     * @param activity this activity
     * @param fit whether to fit system window
     * @param color status bar color resource
     * ps: 屏幕顶部内边距,设置后会在顶部形成一个色块
     */
    public static void fitSystemWindow(Activity activity, boolean fit,@ColorRes int color) {
        ImmersionBar with = ImmersionBar.with(activity);
        with.fitsSystemWindows(fit, color);
        with.init();
    }

    /**
     * get navigation bar height
     *
     * @param activity activity
     * @return navigation bar height
     */
    public static int getNavigationBarHeight(Activity activity) {
        // Returns 0 without calling getNavigationBarHeight when hasNavigationBar(activity) is false.
        if (!ImmersionBar.hasNavigationBar(activity))
            return 0;
        return ImmersionBar.getNavigationBarHeight(activity);
    }

    /**
     * Get the height of the status bar 
     * @param context context
     * @return the height of the status bar
     */
    public static int getStatusHeight(Context context) {
        // The height is looked up once and then served from the cache on every later call,
        // whatever context is passed.
        if (mStatusHeight != -1) {
            return mStatusHeight;
        } else try {
        	 // getIdentifier returns 0 when the platform has no such dimen, so the height is
        	 // stored only for a positive id.
        	 int resourceId = context.getResources().getIdentifier("status_bar_height","dimen", "android");
            if (resourceId > 0) {
            	// getDimensionPixelOffset truncates the dimension to whole pixels.
            	mStatusHeight = context.getResources().getDimensionPixelOffset(resourceId);
            }
        } catch (Exception e) {
        	// Any exception during the lookup falls back to 20dp, and that fallback is cached like
        	// a real value.
        	mStatusHeight = Util.dpToPx(context, 20.0f);
        }
        return mStatusHeight;
    }
}
