package com.android.base.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.request.RequestListener;

/**
 * Loads images into views. The app's one loader is {@link #get()}; the other names below are the
 * forms its callers use for the same loads.
 */
public interface ImageLoader {

    static ImageLoader get() {
        return ImageLoaderFactory.getImageLoader();
    }

    static ImageLoader getInstance() {
        return get();
    }

    static ImageLoader instance() {
        return get();
    }

    void display(ImageView imageView, @Nullable String url, @Nullable DisplayConfig options);

    void displaySimple(ImageView imageView, @Nullable String url);

    void displayWithCallback(ImageView imageView, @Nullable String url, ImageCallback<Drawable> callback);

    void displayForFragment(Fragment fragment, ImageView imageView, ImageSource imageSource);

    void displaySource(ImageView imageView, ImageSource imageSource);

    void displayWithListener(Context context, @Nullable String url, RequestListener<Drawable> listener);

    void preload2(Context context, ImageSource imageSource);

    void displayWithConfig(ImageView imageView, ImageSource imageSource, @Nullable DisplayConfig options);

    /** Loads on the calling thread, which must not be the main one; null on failure. */
    @Nullable
    Bitmap loadBitmap(Context context, ImageSource imageSource, boolean cacheToDisk, int width, int height);

    void loadBitmapAsync(Context context, ImageSource imageSource, boolean cacheToDisk, int width, int height, ImageCallback<Bitmap> callback);

    default void display(ImageView imageView, @Nullable String url) {
        displaySimple(imageView, url);
    }

    default void display(ImageView imageView, ImageSource imageSource) {
        displaySource(imageView, imageSource);
    }

    default void display(ImageView imageView, ImageSource imageSource, @Nullable DisplayConfig options) {
        displayWithConfig(imageView, imageSource, options);
    }

    default void display(ImageView imageView, @Nullable String url, ImageCallback<Drawable> callback) {
        displayWithCallback(imageView, url, callback);
    }

    default void display(Fragment fragment, ImageView imageView, @Nullable String url) {
        displayForFragment(fragment, imageView, ImageSource.create(url));
    }

    default void display(Fragment fragment, ImageView imageView, ImageSource imageSource) {
        displayForFragment(fragment, imageView, imageSource);
    }

    default void displayUrl(ImageView imageView, @Nullable String url) {
        displaySimple(imageView, url);
    }

    default void displayImage(ImageView imageView, @Nullable String url) {
        displaySimple(imageView, url);
    }

    default void displayImage(ImageView imageView, @Nullable String url, @Nullable DisplayConfig options) {
        display(imageView, url, options);
    }

    default void displayWithOptions(ImageView imageView, @Nullable String url, @Nullable DisplayConfig options) {
        display(imageView, url, options);
    }

    default void load(ImageView imageView, @Nullable String url) {
        displaySimple(imageView, url);
    }

    default void load(ImageView imageView, @Nullable String url, @Nullable DisplayConfig options) {
        display(imageView, url, options);
    }

    default void load(ImageView imageView, ImageSource imageSource) {
        displaySource(imageView, imageSource);
    }

    /** The fragment's view must be up; the config applies as in {@link #display(ImageView, String, DisplayConfig)}. */
    default void load(Fragment fragment, ImageView imageView, @Nullable String url, @Nullable DisplayConfig options) {
        if (fragment.isAdded()) {
            display(imageView, url, options);
        }
    }

    default void loadImage(ImageView imageView, @Nullable String url) {
        displaySimple(imageView, url);
    }

    default void loadImage(ImageView imageView, @Nullable String url, @Nullable DisplayConfig options) {
        display(imageView, url, options);
    }

    default void loadWithOptions(ImageView imageView, @Nullable String url, @Nullable DisplayConfig options) {
        display(imageView, url, options);
    }

    default void loadBitmap(Context context, ImageSource imageSource, boolean cacheToDisk, int width, int height, ImageCallback<Bitmap> callback) {
        loadBitmapAsync(context, imageSource, cacheToDisk, width, height, callback);
    }

    default void preload(Context context, ImageSource imageSource) {
        preload2(context, imageSource);
    }

    default void preload(Context context, @Nullable String url) {
        preload2(context, ImageSource.create(url));
    }
}
