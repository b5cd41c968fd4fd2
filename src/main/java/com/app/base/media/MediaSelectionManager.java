package com.app.base.media;

import android.content.Context;
import android.net.Uri;

import com.android.sdk.mediaselector.common.MediaUtils;
import com.app.base.qj.plt.QJTask;
import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The media picked for a dynamic template video, shared by the template preview (which fills it)
 * and the publish screens and the post upload (which read it back): the medias in their order, the
 * template's engine task, the trims of its clips and its music.
 */
public class MediaSelectionManager {

    private static final MediaSelectionManager INSTANCE = new MediaSelectionManager();

    private final List<BaseMedia> medias = new ArrayList<>();
    private List<TrimInfo> trimInfos = Collections.emptyList();
    private String audioResources = "";
    private QJTask task;

    private MediaSelectionManager() {
    }

    public static MediaSelectionManager getInstance() {
        return INSTANCE;
    }

    /** The engine task of the dynamic template being made; null when there is none. */
    public QJTask getTask() {
        return task;
    }

    public void setTask(QJTask task) {
        this.task = task;
    }

    /** The same task, under the name the post upload reads and clears it by. */
    public QJTask getDynamicTemplateTask() {
        return task;
    }

    public void setDynamicTemplateTask(QJTask task) {
        this.task = task;
    }

    /** The file path of a picked media, or the uri itself when it has no file. */
    public String getFilePath(Context context, Uri uri) {
        String path = MediaUtils.getAbsolutePath(context, uri);
        return path != null ? path : String.valueOf(uri);
    }

    /** Adds picked medias after those already held; replace drops those first. */
    public void addMediaList(List<? extends BaseMedia> list, boolean replace) {
        if (replace) {
            medias.clear();
        }
        medias.addAll(list);
    }

    public List<BaseMedia> selectedMedias() {
        return new ArrayList<>(medias);
    }

    /** Points each held media at its file, keeping their order. */
    public void replaceWithLocalUris(Context context) {
        for (BaseMedia media : medias) {
            media.setUri(MediaUtils.getFileUriFromContent(media.getUri(), context.getContentResolver()));
        }
    }

    /** The trims of the template's clips, in the order of the medias. */
    public void setTrimInfos(List<TrimInfo> trims) {
        trimInfos = new ArrayList<>(trims);
    }

    /** The template's music as the engine gives it (JSON); empty when none. */
    public void setAudioResources(String musicInfo) {
        audioResources = musicInfo != null ? musicInfo : "";
    }

    public String audioResources() {
        return audioResources;
    }

    public void clearMedia() {
        medias.clear();
        trimInfos = Collections.emptyList();
    }

    public void clear() {
        clearMedia();
        task = null;
        audioResources = "";
    }
}
