package com.android.sdk.mediaselector.custom;

import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bilibili.boxing.loader.IBoxingMediaLoader;
import com.bumptech.glide.Glide;

/**
 * Shows the picker's thumbnails with Glide, cropped to the cell.
 */
class MediaLoaderImpl implements IBoxingMediaLoader {

    @Override
    public void displayThumbnail(@NonNull ImageView img, @NonNull Uri uri, int width, int height) {
        Glide.with(img).load(uri).override(width, height).centerCrop().into(img);
    }
}
