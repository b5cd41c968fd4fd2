package com.android.sdk.mediaselector.common;

import android.net.Uri;

import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.List;

/**
 * What a media selector reports: the picked uris with their medias (same order), a pick that
 * could not be read (the files may have been deleted), or the user backing out.
 */
public interface MediaTakeListener {

    void onTakeSuccess(List<Uri> result, List<BaseMedia> medias);

    default void onTakeFail() {
    }

    default void onCancel() {
    }
}
