package com.android.base.imageloader;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;

/**
 * The request type of {@link GlideRequests}: a Glide RequestBuilder with the app's own calls.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /** The only listener of this request, told of its result. */
    @NonNull
    public GlideRequest<TranscodeType> withListener(@Nullable RequestListener<TranscodeType> listener) {
        return (GlideRequest<TranscodeType>) listener(listener);
    }
}
