package com.bilibili.boxing.loader;

import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * Shows media thumbnails for the picker; the app hands its implementation to
 * {@link com.bilibili.boxing.BoxingMediaLoader#init}.
 */
public interface IBoxingMediaLoader {

    void displayThumbnail(@NonNull ImageView img, @NonNull Uri uri, int width, int height);
}
