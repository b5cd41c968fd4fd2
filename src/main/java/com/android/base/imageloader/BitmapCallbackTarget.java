/*
 * Adapts a Glide target to an ImageCallback, forwarding load start, failure and the loaded Bitmap.
 */
package com.android.base.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import org.jetbrains.annotations.NotNull;

class BitmapCallbackTarget extends SimpleTarget {
    final ImageCallback callback;

    /**
     * The implicit no-argument SimpleTarget constructor asks Glide for the original size unless
     * the request sets an override.
     */
    BitmapCallbackTarget(GlideImageLoader loader, ImageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        this.callback.onStart();
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        this.callback.onFailure();
    }

    @Override
    public void onResourceReady(@NotNull Object resource, Transition transition) {
        // The cast holds only for requests built with asBitmap, as loadBitmapAsync builds them.
        Bitmap bitmap = (Bitmap) resource;
        this.callback.onSuccess(bitmap);
    }
}
