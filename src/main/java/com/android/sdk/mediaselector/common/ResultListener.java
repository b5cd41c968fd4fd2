package com.android.sdk.mediaselector.common;

import android.net.Uri;

import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.List;

/**
 * A {@link MediaTakeListener} whose pages override the form they need: a success goes on to
 * {@link #onSuccess} and then to the uris-only {@link #onTakeSuccess(List)}; a failure to
 * {@link #onFailed}.
 */
public interface ResultListener extends MediaTakeListener {

    @Override
    default void onTakeSuccess(List<Uri> result, List<BaseMedia> medias) {
        onSuccess(result, medias);
    }

    default void onSuccess(List<Uri> result, List<BaseMedia> medias) {
        onTakeSuccess(result);
    }

    default void onTakeSuccess(List<Uri> result) {
    }

    @Override
    default void onTakeFail() {
        onFailed();
    }

    default void onFailed() {
    }
}
