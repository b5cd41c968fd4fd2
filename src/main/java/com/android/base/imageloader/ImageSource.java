package com.android.base.imageloader;

import android.net.Uri;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * Where an image comes from: a url or path, a drawable resource, or a uri. One is set; the loader
 * tries them in that order.
 */
public class ImageSource {

    @Nullable
    public final String url;
    @DrawableRes
    public final int resId;
    @Nullable
    public final Uri uri;

    private ImageSource(@Nullable String url, int resId, @Nullable Uri uri) {
        this.url = url;
        this.resId = resId;
        this.uri = uri;
    }

    public static ImageSource create(@Nullable String url) {
        return new ImageSource(url, 0, null);
    }

    public static ImageSource create(@Nullable Uri uri) {
        return new ImageSource(null, 0, uri);
    }

    public static ImageSource create(@DrawableRes int resId) {
        return new ImageSource(null, resId, null);
    }

    public static ImageSource create(File file) {
        return new ImageSource(null, 0, Uri.fromFile(file));
    }

    public static ImageSource fromUrl(@Nullable String url) {
        return create(url);
    }

    public static ImageSource ofUrl(@Nullable String url) {
        return create(url);
    }

    public static ImageSource from(@Nullable String url) {
        return create(url);
    }

    public static ImageSource fromUri(@Nullable Uri uri) {
        return create(uri);
    }

    public static ImageSource fromResource(@DrawableRes int resId) {
        return create(resId);
    }

    public static ImageSource ofResource(@DrawableRes int resId) {
        return create(resId);
    }

    @Override
    public String toString() {
        return "ImageSource{url=" + url + ", resId=" + resId + ", uri=" + uri + '}';
    }
}
