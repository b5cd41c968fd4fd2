package com.android.base.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.RequestManager;

/**
 * The app's Glide request manager: Glide makes one of these for each context (see
 * com.bumptech.glide.GeneratedAppGlideModuleImpl), and its requests are {@link GlideRequest}s.
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                         @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /** The request manager of the context, bound to its activity's lifecycle when it has one. */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @NonNull
    public GlideRequest<Drawable> loadUrl(@Nullable String url) {
        return (GlideRequest<Drawable>) asDrawable().load(url);
    }

    @NonNull
    public GlideRequest<Bitmap> asBitmapRequest() {
        return (GlideRequest<Bitmap>) asBitmap();
    }
}
