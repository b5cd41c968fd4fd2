package com.bilibili.boxing.presenter;

import androidx.annotation.NonNull;

import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The medias the picker loaded, by type (0 images, 1 videos), so that its preview can page
 * through them without loading them again.
 */
public class PickerPresenter {

    private static final List<BaseMedia> sLoadedImages = new ArrayList<>();
    private static final List<BaseMedia> sLoadedVideos = new ArrayList<>();

    private PickerPresenter() {
    }

    public static synchronized void setLoadedMedia(int type, @NonNull List<? extends BaseMedia> medias) {
        List<BaseMedia> target = type == 1 ? sLoadedVideos : sLoadedImages;
        target.clear();
        target.addAll(medias);
    }

    /** A copy of the loaded medias of this type (0 images, 1 videos); empty before any load. */
    @NonNull
    public static synchronized List<BaseMedia> getLoadedMedia(int type) {
        if (type == 0) {
            return new ArrayList<>(sLoadedImages);
        } else if (type == 1) {
            return new ArrayList<>(sLoadedVideos);
        }
        return new ArrayList<>();
    }
}
