/*
 * Implements ImageLoader on top of Glide. Each method builds a request from a URL or an
 * ImageSource, optionally layers DisplayConfig options onto it, and sends it to an ImageView, a
 * callback target, a listener, a preload or a blocking future. buildRequest and
 * buildManagerRequest choose the source in a fixed order. applyOptions turns a config into
 * RequestOptions and then calls into. The four URL-based methods catch and log any exception,
 * while the ImageSource-based display and preload methods let source errors reach the caller.
 */
package com.android.base.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.garbevel.library.net_lib.utils.etag.DimenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Objects;
import java.util.concurrent.ExecutionException;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

class GlideImageLoader implements ImageLoader {

    /**
     * Adds the source to an existing builder, so options applied earlier, such as the bitmap type
     * and cache settings, are kept. A non-null url wins, then a non-zero resId, then a uri. With
     * none of these set it throws IllegalArgumentException, and a null imageSource throws
     * NullPointerException. Example: with both url and resId set, only the url is loaded.
     */
    private <T> RequestBuilder<T> buildRequest(RequestBuilder<T> requestBuilder, ImageSource imageSource) {
        RequestBuilder newRequestBuilder;
        if (Objects.requireNonNull(imageSource).url != null) {
            newRequestBuilder = requestBuilder.load(imageSource.url);
        } else if (imageSource.resId != 0) {
            newRequestBuilder = requestBuilder.load(imageSource.resId);
        } else {
            if (imageSource.uri == null) {
                throw new IllegalArgumentException("UnSupport source");
            }
            newRequestBuilder = requestBuilder.load(imageSource.uri);
        }

        return newRequestBuilder;
    }

    /**
     * Uses the same source order and the same exceptions as buildRequest, but starts a fresh
     * Drawable request from the manager with no prior options.
     */
    private RequestBuilder<?> buildManagerRequest(RequestManager manager, ImageSource imageSource) {
        RequestBuilder requestBuilder;
        if (Objects.requireNonNull(imageSource).url != null) {
            requestBuilder = manager.load(imageSource.url);
        } else if (imageSource.resId != 0) {
            requestBuilder = manager.load(imageSource.resId);
        } else {
            if (imageSource.uri == null) {
                throw new IllegalArgumentException("UnSupport source");
            }
            requestBuilder = manager.load(imageSource.uri);
        }

        return requestBuilder;
    }

    /**
     * Builds one RequestOptions from the config and then starts the load into imageView. A null
     * config skips every option, so Glide defaults apply.
     */
    private void applyOptions(ImageView imageView, RequestBuilder requestBuilder, DisplayConfig options) {
        if (options != null) {
            RequestOptions cfg = new RequestOptions();
            // Disk caching is all or nothing: ALL stores both source and transformed data, and
            // NONE stores neither.
            if (options.isCacheDisk()) {
                cfg = cfg.diskCacheStrategy(DiskCacheStrategy.ALL);
            } else {
                cfg = cfg.diskCacheStrategy(DiskCacheStrategy.NONE);
            }

            if (options.isCacheMemory()) {
                cfg = cfg.skipMemoryCache(false);
            } else {
                cfg = cfg.skipMemoryCache(true);
            }

            // Scale type 1 selects centerCrop and 2 selects fitCenter; any other value adds no
            // scaling option.
            if (options.getScaleType() == 1) {
                cfg = cfg.centerCrop();
            } else if (options.getScaleType() == 2) {
                cfg = cfg.fitCenter();
            }

            // Transform 2 is a circle crop and 3 uses RoundedCorners with the configured radius.
            // Transform 1 calls dontTransform, which also clears the scaling chosen above. Other
            // values add nothing.
            if (options.getTransform() == 2) {
                cfg = cfg.circleCrop();
            } else if (options.getTransform() == 3) {
                cfg = cfg.transform(new RoundedCorners(options.getRoundedCornersRadius()));
            } else if (options.getTransform() == 1) {
                cfg = cfg.dontTransform();
            }

            // -1 marks an unset resource id. When both an id and a Drawable are given, the
            // Drawable call runs later and is the one Glide keeps; the same holds for the loading
            // placeholder below.
            if (options.getErrorPlaceholder() != -1) {
                cfg = cfg.error(options.getErrorPlaceholder());
            }

            if (options.getErrorDrawable() != null) {
                cfg = cfg.error(options.getErrorDrawable());
            }

            if (options.getLoadingPlaceholder() != -1) {
                cfg = cfg.placeholder(options.getLoadingPlaceholder());
            }

            if (options.getLoadingDrawable() != null) {
                cfg = cfg.placeholder(options.getLoadingDrawable());
            }

            // Both dimensions must be positive to override the size; one positive dimension alone
            // is ignored.
            if (options.getHeight() > 0 && options.getWidth() > 0) {
                cfg = cfg.override(options.getWidth(), options.getHeight());
            }

            requestBuilder = requestBuilder.apply(cfg);
            // A multiplier of 0 means no thumbnail; 0.25 would first show a preview at a quarter
            // of the size.
            if (options.getThumbnail() != 0.0f) {
                requestBuilder = requestBuilder.thumbnail(options.getThumbnail());
            }
        }

        // Runs for both the configured and the null-config path; into also cancels any earlier
        // load on the same view.
        requestBuilder.into(imageView);
    }

    @Override
    public void display(ImageView imageView, String url, DisplayConfig options) {
        try {
            // Any exception, including one from a null imageView, is logged under a fixed message
            // and swallowed, so the caller just sees no image.
            RequestBuilder requestBuilder = DimenUtils.glideWith(imageView.getContext()).loadUrl(url);
            applyOptions(imageView, requestBuilder, options);
        } catch (Exception e) {
            e.printStackTrace();
            Timber.e(e, "display Error 05");
        }
    }

    @Override
    public void displaySimple(ImageView imageView, String url) {
        try {
            RequestBuilder requestBuilder = DimenUtils.glideWith(imageView.getContext()).loadUrl(url);
            applyOptions(imageView, requestBuilder, null);
        } catch (Exception e) {
            e.printStackTrace();
            Timber.e(e, "display Error 04");
        }
    }

    @Override
    public void displayWithCallback(ImageView imageView, String url, ImageCallback<Drawable> callback) {
        try {
            Context context = imageView.getContext();
            // DrawableTarget sets the drawable on imageView itself and reports each stage to
            // callback.
            DimenUtils.glideWith(context).loadUrl(url).into(new DrawableTarget(imageView, callback));
        } catch (Exception e) {
            e.printStackTrace();
            Timber.e(e, "display Error 01");
        }

    }

    @Override
    public void displayForFragment(Fragment fragment, ImageView imageView, ImageSource imageSource) {
        // Any one of resumed, added or visible is enough. When none holds, nothing is loaded and
        // no error is raised.
        boolean avaliable = fragment.isResumed() || fragment.isAdded() || fragment.isVisible();
        if (avaliable) {
            // Glide.with(fragment) ties the request to the fragment's lifecycle, so it pauses and
            // clears along with the fragment.
            RequestManager glideRequests = (GlideRequests) Glide.with(fragment);
            RequestBuilder requestBuilder = buildManagerRequest(glideRequests, imageSource);

            applyOptions(imageView, requestBuilder, null);
        }

    }

    @Override
    public void displaySource(ImageView imageView, ImageSource imageSource) {
        // Unlike the URL methods, errors from buildManagerRequest propagate to the caller.
        GlideRequests glideRequests = DimenUtils.glideWith(imageView.getContext());
        RequestBuilder requestBuilder = buildManagerRequest(glideRequests, imageSource);
        applyOptions(imageView, requestBuilder, null);
    }

    @Override
    public void displayWithListener(Context context, String url, RequestListener<Drawable> listener) {
        try {
            // submit() loads without any view, so results reach only listener; the returned future
            // is not kept.
            DimenUtils.glideWith(context).loadUrl(url).withListener(listener).submit();
        } catch (Exception e) {
            e.printStackTrace();
            Timber.e(e, "display Error 02");
        }
    }

    @Override
    public void preload2(Context context, ImageSource imageSource) {
        GlideRequests requestBuilder = DimenUtils.glideWith(context);
        // The ALL disk strategy is set after the source, and preload then fetches into the caches
        // with no target, so a later display of the same source can be served from cache.
        RequestBuilder request = buildManagerRequest(requestBuilder, imageSource);

        ((RequestBuilder) request.diskCacheStrategy(DiskCacheStrategy.ALL)).preload();
    }

    @Override
    public void displayWithConfig(ImageView imageView, ImageSource imageSource, DisplayConfig options) {
        Context context = imageView.getContext();
        GlideRequests glideRequests = DimenUtils.glideWith(context);
        RequestBuilder requestBuilder = buildManagerRequest(glideRequests, imageSource);
        applyOptions(imageView, requestBuilder, options);
    }

    @Override
    public Bitmap loadBitmap(Context context, ImageSource imageSource, boolean cacheToDisk, int width, int height) {
        // Blocks the calling thread until Glide delivers a Bitmap or fails, and returns null on
        // interruption or load failure.
        RequestBuilder result;
        GlideRequests glideRequests = DimenUtils.glideWith(context);
        result = glideRequests.asBitmapRequest();
        // When cacheToDisk is false, both the memory and disk caches are skipped. When it is true,
        // no options are set, so Glide's default caching applies.
        if (!cacheToDisk) {
            result = result.apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE));
        }
        // The source is added after the options so that they stay on the same builder.
        result = buildRequest(result, imageSource);

        // With both sizes positive, the Bitmap is fitted to them, for example 200x100. Otherwise
        // submit() asks for the original size.
        if (width > 0 && height > 0) {
            try {
                return (Bitmap) result.submit(width, height).get();
            } catch (InterruptedException | ExecutionException e) {
                // Restores the interrupt flag so that code further up the stack can still see the
                // interruption.
                if (e instanceof InterruptedException) {
                    Thread.currentThread().interrupt();
                }
                Timber.e(e, "loadBitmap Error");
            }
        } else {
            try {
                return (Bitmap) result.submit().get();
            } catch (InterruptedException | ExecutionException e) {
                if (e instanceof InterruptedException) {
                    Thread.currentThread().interrupt();
                }
                Timber.e(e, "loadBitmap Error");
            }
        }
        return null;
    }

    @Override
    public void loadBitmapAsync(Context context, ImageSource imageSource, boolean cacheToDisk, int width, int height, ImageCallback<Bitmap> callback) {
        GlideRequests glideRequests = DimenUtils.glideWith(context);
        RequestOptions cfg = new RequestOptions();
        RequestBuilder requestBuilder;
        // cacheToDisk true turns on both memory and ALL disk caching; false turns both off.
        if (cacheToDisk) {
            cfg = cfg.skipMemoryCache(false);
            cfg = cfg.diskCacheStrategy(DiskCacheStrategy.ALL);
        } else {
            cfg = cfg.skipMemoryCache(true);
            cfg = cfg.diskCacheStrategy(DiskCacheStrategy.NONE);
        }

        // The size is overridden only when both values are positive; otherwise the target's
        // original size is used.
        if (width > 0 && height > 0) {
            cfg = cfg.override(width, height);
        }

        // asBitmap makes the result a Bitmap, which BitmapCallbackTarget casts to. The options go
        // on before the source so that buildRequest keeps them.
        requestBuilder = glideRequests.asBitmap();
        requestBuilder = requestBuilder.apply(cfg);
        requestBuilder = buildRequest(requestBuilder, imageSource);
        requestBuilder.into(new BitmapCallbackTarget(this, callback));
    }

    /**
     * ImageViewTarget that shows drawables in its view and mirrors each load stage to an
     * ImageCallback.
     */
    private static class DrawableTarget extends ImageViewTarget<Drawable> {
        private final ImageCallback<Drawable> callback;

        DrawableTarget(ImageView imageView, ImageCallback<Drawable> callback) {
            super(imageView);
            this.callback = callback;
        }

        @Override
        public void onLoadStarted(@Nullable Drawable placeholder) {
            // onStart runs before the placeholder is shown, while failure and success are reported
            // only after the view has been updated.
            this.callback.onStart();
            super.onLoadStarted(placeholder);
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            this.callback.onFailure();
        }

        @Override
        public void onResourceReady(@NotNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            super.onResourceReady(resource, transition);
            this.callback.onSuccess(resource);
        }

        /**
         * ImageViewTarget passes null here when a load starts, fails or is cleared, and passes the
         * loaded drawable when it is ready.
         */
        @Override
        protected void setResource(@Nullable Drawable resource) {
            ((ImageView) this.getView()).setImageDrawable(resource);
        }
    }
}
