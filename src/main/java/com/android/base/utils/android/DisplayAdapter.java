/*
 * Rescales an activity's DisplayMetrics so layouts sized for a 375 by 667 frame fill the real
 * screen, multiplied by a level stored under "SCALE_LEVEL". Unscaled densities are captured once
 * into static fields shared by every instance, and a callback on the application context refreshes
 * the scaled density on configuration changes for the next applyDisplayMetrics call.
 */
package com.android.base.utils.android;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import io.im.android.sdk.base.utils.MmkvUtils;
import com.android.base.utils.BaseUtils;

public class DisplayAdapter {

    private final Activity activity;
    private static float baseDensity;
    private static float baseScaledDensity;
    private static float scaleRatio;
    private static float scaledDensityRatio;
    private static float baseDpi;

    public DisplayAdapter(Activity activity) {
        this.activity = activity;
    }


    /**
     * 当前保存的缩放级别；未设置时为 1.0
     *
     * @return #
     */
    public static float getScaleLevel() {
        // A stored value of zero or below falls back to 1.0.
        float scaleLevel = MmkvUtils.decodeFloat("SCALE_LEVEL");
        if (scaleLevel > 0) {
            return scaleLevel;
        } else {
            return 1.0f;
        }
    }


    /**
     * True ignores the saved level and returns 1.0; a null argument throws NullPointerException on
     * unboxing.
     */
    private float resolveDensityScale(Boolean allowScale) {
        if (allowScale) {
            return 1.0f;
        }
        return getScaleLevel();
    }

    public static float getScale() {
        return getScaleLevel();
    }

    /**
     * Whether the pages lay out for a custom scale level, the same as isCustomScale().
     */
    public static boolean adapterScale() {
        return isCustomScale();
    }

    /**
     * A screen of the large size class or bigger (about 7 inches up) counts as a tablet.
     */
    public static boolean isTablet() {
        int size = BaseUtils.getAppContext().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isCustomScale() {
        float scaleLevel = MmkvUtils.decodeFloat("SCALE_LEVEL");
        // Compares the raw stored value exactly, so an unset level or 1.0 gives false.
        return scaleLevel == 1.2f || scaleLevel == 1.5f;
    }

    /**
     * 是否设置为了大字体缩放
     *
     * @return #
     */
    public static boolean isLargeScale() {
        return getScaleLevel() == 1.5f;
    }

    public void applyDisplayMetrics(Boolean allowScale) {

        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Zero marks the first call, so the original densities are captured before any metrics are
        // changed and the callback is registered once.
        if (baseDensity == 0) {
            baseDensity = metrics.density;
            baseScaledDensity = metrics.scaledDensity;
            registerScaledDensityCallback(activity.getApplicationContext());
        }

        // The smaller ratio keeps the frame on screen: for 1080 by 1920 pixels, 1920/667 ≈ 2.879
        // beats 1080/375 = 2.88, so baseDpi ≈ 460.6.
        scaleRatio = Math.min(metrics.heightPixels / 667f, metrics.widthPixels / 375f);
        // Keeps the user's font scale: base values 3.0 and 3.3 give a 1.1 factor over the new
        // density.
        scaledDensityRatio = baseScaledDensity / baseDensity * scaleRatio;
        baseDpi = 160 * scaleRatio;

        metrics.density = scaleRatio * resolveDensityScale(allowScale);
        metrics.scaledDensity = scaledDensityRatio * resolveDensityScale(allowScale);
        metrics.densityDpi = (int) (baseDpi * resolveDensityScale(allowScale));
    }

    private static void registerScaledDensityCallback(final Context appContext) {
        appContext.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                if (newConfig != null) {
                    if (newConfig.fontScale > 0) {
                        // Only the scaled density is refreshed here; baseDensity keeps its first
                        // captured value.
                        baseScaledDensity = appContext.getResources().getDisplayMetrics().scaledDensity;
                    }
                }
            }
            @Override
            public void onLowMemory() {

            }
        });
    }

    public void handleConfigChange(@NonNull Configuration newConfig) {
        if (newConfig.fontScale != 1f) {
            activity.getResources();
        }

    }
}
