package com.android.base.imageloader;

import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;

/**
 * How an image is shown: caching, scaling, transform, placeholders, size and thumbnail. Made with
 * {@link #create()} and set up with the chained setters.
 */
public class DisplayConfig {

    public static final int SCALE_NONE = 0;
    public static final int SCALE_CENTER_CROP = 1;
    public static final int SCALE_FIT_CENTER = 2;

    public static final int TRANSFORM_NONE = 0;
    public static final int TRANSFORM_DONT = 1;
    public static final int TRANSFORM_CIRCLE = 2;
    public static final int TRANSFORM_ROUNDED_CORNERS = 3;

    /** No placeholder resource. */
    public static final int NO_PLACEHOLDER = -1;

    private boolean cacheMemory = true;
    private boolean cacheDisk = true;
    private int scaleType = SCALE_NONE;
    private int transform = TRANSFORM_NONE;
    private int roundedCornersRadius;
    private int errorPlaceholder = NO_PLACEHOLDER;
    private Drawable errorDrawable;
    private int loadingPlaceholder = NO_PLACEHOLDER;
    private Drawable loadingDrawable;
    private int width;
    private int height;
    private float thumbnail;

    public static DisplayConfig create() {
        return new DisplayConfig();
    }

    public DisplayConfig cacheMemory(boolean cacheMemory) {
        this.cacheMemory = cacheMemory;
        return this;
    }

    public DisplayConfig setCacheMemory(boolean cacheMemory) {
        return cacheMemory(cacheMemory);
    }

    public DisplayConfig cacheDisk(boolean cacheDisk) {
        this.cacheDisk = cacheDisk;
        return this;
    }

    public DisplayConfig setCacheDisk(boolean cacheDisk) {
        return cacheDisk(cacheDisk);
    }

    public DisplayConfig setScaleType(int scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public DisplayConfig centerCrop() {
        return setScaleType(SCALE_CENTER_CROP);
    }

    public DisplayConfig fitCenter() {
        return setScaleType(SCALE_FIT_CENTER);
    }

    public DisplayConfig setTransform(int transform) {
        this.transform = transform;
        return this;
    }

    public DisplayConfig circle() {
        return setTransform(TRANSFORM_CIRCLE);
    }

    public DisplayConfig setRoundedCornersRadius(int radius) {
        this.roundedCornersRadius = radius;
        this.transform = TRANSFORM_ROUNDED_CORNERS;
        return this;
    }

    public DisplayConfig setErrorPlaceholder(@DrawableRes int errorPlaceholder) {
        this.errorPlaceholder = errorPlaceholder;
        return this;
    }

    public DisplayConfig setErrorDrawable(Drawable errorDrawable) {
        this.errorDrawable = errorDrawable;
        return this;
    }

    public DisplayConfig setLoadingPlaceholder(@DrawableRes int loadingPlaceholder) {
        this.loadingPlaceholder = loadingPlaceholder;
        return this;
    }

    public DisplayConfig setLoadingDrawable(Drawable loadingDrawable) {
        this.loadingDrawable = loadingDrawable;
        return this;
    }

    /** Loads the image at this size; both sides must be positive to take effect. */
    public DisplayConfig setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public DisplayConfig setThumbnail(float sizeMultiplier) {
        this.thumbnail = sizeMultiplier;
        return this;
    }

    public boolean isCacheMemory() {
        return cacheMemory;
    }

    public boolean isCacheDisk() {
        return cacheDisk;
    }

    public int getScaleType() {
        return scaleType;
    }

    public int getTransform() {
        return transform;
    }

    public int getRoundedCornersRadius() {
        return roundedCornersRadius;
    }

    public int getErrorPlaceholder() {
        return errorPlaceholder;
    }

    public Drawable getErrorDrawable() {
        return errorDrawable;
    }

    public int getLoadingPlaceholder() {
        return loadingPlaceholder;
    }

    public Drawable getLoadingDrawable() {
        return loadingDrawable;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getThumbnail() {
        return thumbnail;
    }
}
