package com.bilibili.boxing;

import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bilibili.boxing.loader.IBoxingMediaLoader;

/**
 * Holds the thumbnail loader the app registered; without one, thumbnails are not shown.
 */
public class BoxingMediaLoader {

    private static final BoxingMediaLoader INSTANCE = new BoxingMediaLoader();

    private IBoxingMediaLoader mLoader;

    private BoxingMediaLoader() {
    }

    public static BoxingMediaLoader getInstance() {
        return INSTANCE;
    }

    public void init(@NonNull IBoxingMediaLoader loader) {
        mLoader = loader;
    }

    public IBoxingMediaLoader getLoader() {
        return mLoader;
    }

    public void displayThumbnail(@NonNull ImageView img, @NonNull Uri uri, int width, int height) {
        if (mLoader == null) {
            throw new IllegalStateException("BoxingMediaLoader.init(loader) first");
        }
        mLoader.displayThumbnail(img, uri, width, height);
    }
}
