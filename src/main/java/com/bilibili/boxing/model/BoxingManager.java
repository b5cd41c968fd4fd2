package com.bilibili.boxing.model;

import androidx.annotation.NonNull;

import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The medias picked in the current selection, shared by the picker and the pages that edit
 * the pick (a template's slots give theirs back with {@link #removeMedia}).
 */
public class BoxingManager {

    private static final BoxingManager INSTANCE = new BoxingManager();

    private final List<BaseMedia> mSelectedMedias = new ArrayList<>();

    private BoxingManager() {
    }

    public static BoxingManager getInstance() {
        return INSTANCE;
    }

    /** Replaces the selection with these medias. */
    public synchronized void setSelectedMedias(@NonNull List<? extends BaseMedia> medias) {
        mSelectedMedias.clear();
        mSelectedMedias.addAll(medias);
    }

    @NonNull
    public synchronized List<BaseMedia> getSelectedMedias() {
        return new ArrayList<>(mSelectedMedias);
    }

    /** Takes one media out of the selection; null or an unknown media changes nothing. */
    public synchronized void removeMedia(BaseMedia media) {
        if (media != null) {
            mSelectedMedias.remove(media);
        }
    }

    public synchronized void clear() {
        mSelectedMedias.clear();
    }
}
