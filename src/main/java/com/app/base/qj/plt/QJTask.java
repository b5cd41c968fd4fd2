/*
 * Editable description of a media task: lists of video, audio and text items plus task-wide
 * settings such as ids, template url, lyric options and volumes. Setters for background volume,
 * video volume and lyric style store the value and copy it into the items already listed, so items
 * added later keep their own defaults. The lists are final and returned directly, so callers edit
 * them in place.
 */
package com.app.base.qj.plt;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QJTask {
    private final List<PLTVideoItem> video_sources = new ArrayList<>();

    private final List<PLTAudioItem> audio_sources = new ArrayList<>();

    private final List<PLTTextItem> text_sources = new ArrayList<>();
    private long taskId;
    private String lyricStyle = "";
    private long tplSceneId;
    private boolean displayLyric; // 添加歌词
    private boolean video_sources_muted = true;
    private boolean video_auto_cut;

    private double video_volume;
    private double bgmVol;
    private long templateId;  // 模板ID
    private String producer = "是苦逼作者呀";
    private double dpx = 1;
    private String tpl_url;



    private void changeBgmVol() {
        for (PLTAudioItem item : audio_sources) {
            item.setVolume(bgmVol);
        }
    }
    /**
     * Only VIDEO_ITEM entries get the volume; image entries added with isImage true keep their own
     * value, 0 by default.
     */
    private void changeVideoVolume(){
        for (PLTVideoItem item : video_sources) {
            if (item.getType() == PLTItem.ItemType.VIDEO_ITEM) {
                item.setVolume(video_volume);
            }
        }
    }

    /**
     * Round-trips through a fastjson string: the map is written as JSON and parsed into beanClass,
     * so keys must match the bean's JSON property names.
     */
    public static  <T> T mapToObject(Map<String, Object> map, Class<T> beanClass) {
        return JSON.parseObject(JSON.toJSONString(map), beanClass);
    }

    /**
     * Reverse of mapToObject: writes obj as JSON and parses it back as a fastjson JSONObject,
     * which is a Map.
     */
    public static  Map<String, Object> objectToMap(Object obj) {
        return  JSON.parseObject(JSON.toJSONString(obj));
    }


    private void setAudioDisplayLyric(boolean displayLyric) {
        for (PLTAudioItem item : audio_sources) {
            item.setDisplay_Lyric(displayLyric);
        }
    }

    private void setAudioSourceLyricStyle(String style) {
        for (PLTAudioItem item : audio_sources) {
            item.setLyric_Style(style);
        }
    }

    public PLTVideoItem addVideoItem(String path) {
        return addVideoItem(path, false);
    }

    /**
     * The item is appended to the end of video_sources with only its url and type set; other
     * fields keep their defaults until the caller changes the returned item.
     */
    public PLTVideoItem addVideoItem(String path, boolean isImage) {
        PLTVideoItem item = new PLTVideoItem();
        item.setUrl(path);
        item.setType(isImage ? PLTItem.ItemType.IMAGE_ITEM : PLTItem.ItemType.VIDEO_ITEM);
        video_sources.add(item);
        return item;
    }

    public void cleanAllVideoItems() {
        video_sources.clear();
    }

    public void cleanAudioItems() {
        audio_sources.clear();
    }

    /**
     * Empties all three lists but leaves task-wide settings such as ids, volumes and template url
     * as they were.
     */
    public void clear() {
        cleanAllVideoItems();
        cleanAudioItems();
        clearAllTextItems();
    }

    public void clearAllTextItems() {
        if (text_sources == null) {
            return;
        }
        text_sources.clear();
    }



    public List<PLTAudioItem> getAudio_sources() {
        return audio_sources;
    }

    public double getBgmVol() {
        return bgmVol;
    }

    public double getDpx() {
        return dpx;
    }

    public String getLyricStyle() {
        return lyricStyle;
    }

    public String getProducer() {
        return producer;
    }

    public long getTaskId() {
        return taskId;
    }

    public long getTemplateId() {
        return templateId;
    }

    public long getTplSceneId() {
        return tplSceneId;
    }

    public String getTpl_url() {
        return tpl_url;
    }

    public List<PLTVideoItem> getVideo_sources() {
        return video_sources;
    }

    public double getVideo_volume() {
        return video_volume;
    }

    public boolean isDisplayLyric() {
        return displayLyric;
    }

    public boolean isVideo_auto_cut() {
        return video_auto_cut;
    }

    public boolean isVideo_sources_muted() {
        return video_sources_muted;
    }

    /**
     * Sets trim in and out to 0 on every video list entry, image entries included.
     */
    public void resetVideoTrim() {
        if (video_sources.isEmpty()) {
            return;
        }
            for (PLTVideoItem item : video_sources) {
                item.setTrim_in(0);
                item.setTrim_out(0);
            }
    }

    /**
     * Example: with two audio items present, setBgmVol(0.5) sets both to 0.5; an audio item added
     * afterwards still starts at 1.
     */
    public void setBgmVol(double bgmVol) {
        this.bgmVol = bgmVol;
        changeBgmVol();
    }

    public void setDisplayLyric(boolean displayLyric) {
        this.displayLyric = displayLyric;
    }
    public void setDpx(double dpx) {
        this.dpx = dpx;
    }

    public void setLyricStyle(String lyricStyle) {
        this.lyricStyle = lyricStyle;
        setAudioSourceLyricStyle(lyricStyle);
    }

    public void setProducer(String producer) {
        this.producer = producer;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setTemplateId(long templateId) {
        if (templateId > 0) {
            tpl_url = "platform:///tpl/" + templateId + "?sub_type=";
            this.templateId = templateId;
        }
    }

    public void setTplSceneId(long tplSceneId) {
        this.tplSceneId = tplSceneId;
    }

    public void setTpl_url(String tpl_url) {
        this.tpl_url = tpl_url;
    }

    public void setVideo_auto_cut(boolean video_auto_cut) {
        this.video_auto_cut = video_auto_cut;
    }

    public void setVideo_sources_muted(boolean video_sources_muted) {
        this.video_sources_muted = video_sources_muted;
    }

    public void setVideo_volume(double videoVolume) {
        video_volume = videoVolume;
        changeVideoVolume();
    }

    /**
     * Uses GsonUtils, so transient item fields such as in and out points are left out of the JSON.
     */
    @NonNull
    @Override
    public String toString() {
        return GsonUtils.toJson(this);
    }
}
