/*
 * Collects one render task: the template reference, the video, audio and text source lists, volume
 * and lyric settings, and six changed flags. Callers fill it through the add methods and setters,
 * and some of those setters push a volume or lyric style into entries already in a list. The task
 * is then passed to PLTTaskGenerator, which serializes it with Gson. The three lists are final and
 * start empty, so they are never null, and their getters hand out the live lists.
 */
package com.garbevel.engine.plt;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PLTTask {

    public String musicInfo;
    /**
     * 模板后缀
     */
    private String tpl_url;
    /**
     * 模板id
     */
    private long templateId;
    /**
     * 任务id
     */
    private long taskId;
    /**
     * 视频是否静音，默认true
     */
    private boolean video_sources_muted = true;

    /**
     * 视频是否自动裁剪
     */
    private boolean video_auto_cut;

    /**
     * 视频音量大小
     */
    private double video_volume;

    /**
     * 背景音乐音量大小
     */
    private double bgmVol;

    /**
     * 视频制作者
     */
    private String producer = "是苦逼作者呀";

    /**
     * 是否显示歌词
     */
    private boolean displayLyric;

    /**
     * 歌词样式
     */
    private String lyricStyle = "";

    private double dpx = 1;

    /**
     * 视频资源集
     */
    private final List<PLTVideoItem> video_sources = new ArrayList<>();
    /**
     * 音频资源集
     */
    private final List<PLTAudioItem> audio_sources = new ArrayList<>();

    /**
     * 文本资源集
     */
    private final List<PLTTextItem> text_sources = new ArrayList<>();

    /**
     * Each changed flag is set only by its own setter, never by the value setters.
     * addAudioItem(PLTAudioItem) reads three of them to decide which task values survive a merge.
     */
    private boolean bgmVolChanged;
    private boolean videoVolChanged;
    private boolean displayLyricChanged;
    private boolean lyricStyleChanged;
    private boolean autoCutChanged;
    private boolean videoSourcesMutedChanged;

    public double currentPosition = 0;


    /**
     * Clears the audio list first, so exactly one entry remains. The new entry keeps its own
     * defaults, volume 1 and empty lyric strings, rather than the task's bgmVol or lyricStyle.
     */
    public PLTAudioItem addAudioItem(String url) {
        cleanAudioItems();
        PLTAudioItem item = new PLTAudioItem();
        item.setUrl(url);
        audio_sources.add(item);
        return item;
    }

    /**
     * Only nickName is read, and it replaces producer even when it maps to null. A null or empty
     * map changes nothing.
     */
    public void addProperties(Map<String, String> properties){
        if (properties == null || properties.size() == 0) return;

        if (properties.containsKey("nickName")) {
            producer = properties.get("nickName");
        }
    }

    public PLTTextItem addTextItem(String content) {
        PLTTextItem item = new PLTTextItem();
        item.setText(content);
        text_sources.add(item);
        return item;
    }

    /**
     * Appends without clearing. The type decides later volume updates: setVideo_volume skips
     * IMAGE_ITEM entries, and a new entry starts at volume 0 rather than the task's video_volume.
     */
    public PLTVideoItem addVideoItem(String url, boolean isImage) {
        PLTVideoItem item = new PLTVideoItem();
        item.setUrl(url);
        item.setType(isImage ? PLTItem.ItemType.IMAGE_ITEM : PLTItem.ItemType.VIDEO_ITEM);
        video_sources.add(item);
        return item;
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

    public List<PLTTextItem> getText_sources() {
        return text_sources;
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

    public boolean isAutoCutChanged() {
        return autoCutChanged;
    }

    public boolean isBgmVolChanged() {
        return bgmVolChanged;
    }

    public boolean isDisplayLyric() {
        return displayLyric;
    }

    public boolean isDisplayLyricChanged() {
        return displayLyricChanged;
    }

    public boolean isLyricStyleChanged() {
        return lyricStyleChanged;
    }

    public boolean isVideoSourcesMutedChanged() {
        return videoSourcesMutedChanged;
    }

    public boolean isVideoVolChanged() {
        return videoVolChanged;
    }

    public boolean isVideo_auto_cut() {
        return video_auto_cut;
    }

    public boolean isVideo_sources_muted() {
        return video_sources_muted;
    }

    /**
     * 单独移除一个 video item
     *
     * @param item
     */
    public void removeVideoItem(PLTVideoItem item) {
        // No class in the PLTVideoItem hierarchy overrides equals, so List.remove drops the first
        // entry that is this same object. An absent item changes nothing.
        if (!video_sources.isEmpty()) {
            video_sources.remove(item);
        }
    }

    public void resetVideoItemTrim(){
        for (PLTVideoItem item : video_sources) {
            item.setTrim_in(0);
            item.setTrim_out(0);
        }
    }
    /**
     * Zeroes trim_in and trim_out on every video entry, as resetVideoItemTrim does.
     * PLTTaskGenerator calls it after a successful verify, before building the success JSON.
     */
    public void resetVideoTrim() {
        if (!video_sources.isEmpty()) {
            for (PLTVideoItem item : video_sources) {
                item.setTrim_in(0);
                item.setTrim_out(0);
            }
        }
    }

    public void setAutoCutChanged(boolean autoCutChanged) {
        this.autoCutChanged = autoCutChanged;
    }

    /**
     * Writes the volume into every audio entry present now, so entries added later keep their own
     * volume. bgmVolChanged is not raised here, and a later merge keeps this volume only if that
     * flag was set.
     */
    public void setBgmVol(double bgmVol) {
        this.bgmVol = bgmVol;
        changeBgmVol();
    }

    private void changeBgmVol() {
        for (PLTAudioItem item : audio_sources) {
            item.setVolume(bgmVol);
        }
    }

    public void setBgmVolChanged(boolean bgmVolChanged) {
        this.bgmVolChanged = bgmVolChanged;
    }

    /**
     * Changes only the task-level flag. Audio entries keep their own display_lyric unless
     * addAudioItem(PLTAudioItem) merges an item while displayLyricChanged is true.
     */
    public void setDisplayLyric(boolean displayLyric) {
        this.displayLyric = displayLyric;
    }

    //暂时没用
    private void setAudioDisplayLyric(boolean displayLyric) {
        for (PLTAudioItem item : audio_sources) {
            item.setDisplay_Lyric(displayLyric);
        }
    }

    public void setDisplayLyricChanged(boolean displayLyricChanged) {
        this.displayLyricChanged = displayLyricChanged;
    }

    public void setDpx(double dpx) {
        this.dpx = dpx;
    }

    /**
     * Unlike setDisplayLyric, this also pushes the style into every current audio entry.
     */
    public void setLyricStyle(String lyricStyle) {
        this.lyricStyle = lyricStyle;
        setAudioSourceLyricStyle(lyricStyle);
    }

    private void setAudioSourceLyricStyle(String lyricStyle) {
        for (PLTAudioItem item : audio_sources) {
            item.setLyric_Style(lyricStyle);
        }
    }

    public void setLyricStyleChanged(boolean lyricStyleChanged) {
        this.lyricStyleChanged = lyricStyleChanged;
    }

    public void setProducer(String producer) {
        this.producer = producer;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    /**
     * Ignores zero or negative ids and leaves tpl_url as it was. A positive id rebuilds tpl_url
     * from a fixed prefix, the id and an empty sub_type query, replacing any value set through
     * setTpl_url. PLTTaskGenerator rejects a task whose tpl_url is still empty.
     */
    public void setTemplateId(long templateId) {
        if (templateId > 0) {
            this.tpl_url = "platform:///tpl/" + templateId + "?sub_type=";
            this.templateId = templateId;
        }
    }

    public void setTpl_url(String tpl_url) {
        this.tpl_url = tpl_url;
    }

    public void setVideoSourcesMutedChanged(boolean videoSourcesMutedChanged) {
        this.videoSourcesMutedChanged = videoSourcesMutedChanged;
    }

    public void setVideoVolChanged(boolean videoVolChanged) {
        this.videoVolChanged = videoVolChanged;
    }

    public void setVideo_auto_cut(boolean video_auto_cut) {
        this.video_auto_cut = video_auto_cut;
    }

    public void setVideo_sources_muted(boolean video_sources_muted) {
        this.video_sources_muted = video_sources_muted;
    }

    /**
     * Only VIDEO_ITEM entries take the new volume. For example, with one video and one image
     * added, setVideo_volume(0.5) sets the video to 0.5 and leaves the image at 0.
     */
    public void setVideo_volume(double video_volume) {
        this.video_volume = video_volume;
        changeVideoVolume();
    }

    public void setTplSceneId(long tplSceneId) {
        this.tplSceneId = tplSceneId;
    }
    private long tplSceneId;

    private void changeVideoVolume() {
        for (PLTVideoItem item : video_sources) {
            if (item.type == PLTItem.ItemType.VIDEO_ITEM) {
                item.setVolume(video_volume);
            }
        }
    }

    /**
     * Uses GsonUtils, so every non-transient field is included, the changed flags and public
     * fields too. PLTTaskGenerator returns this string on success.
     */
    @NonNull
    @Override
    public String toString() {
        return GsonUtils.toJson(this);
    }

    /**
     * Merges rather than appends. Null input does nothing, and an empty list gets the item itself.
     * A null first entry is replaced by a list holding just the item. Otherwise the incoming
     * values are copied into the first entry, which stays in place, and any later entries are
     * untouched.
     */
    public void addAudioItem(PLTAudioItem item) {
        if (item == null) {
            return;
        }
        if (audio_sources != null && audio_sources.size() != 0) {

            PLTAudioItem pltAudioItem = audio_sources.get(0);
            if (pltAudioItem == null) {
                audio_sources.clear();
                audio_sources.add(item);
                return;
            }
            pltAudioItem.setUrl(item.getUrl());
            // If displayLyricChanged is set, the flag follows the task-level displayLyric.
            pltAudioItem.setDisplay_Lyric(displayLyric);
            pltAudioItem.setLyric_Str(item.getLyric_Str());
            pltAudioItem.setTrim_in(item.getTrim_in());
            pltAudioItem.setTrim_out(item.getTrim_out());
            pltAudioItem.setMin_Unit_Dur(item.getMin_Unit_Dur());
            pltAudioItem.setLyric_Str(item.getLyric_Str());
            pltAudioItem.setMark(item.getMark());
            pltAudioItem.setEssence_mark(item.getEssence_mark());
            pltAudioItem.setHalf_mark(item.getHalf_mark());
            pltAudioItem.setSilence_mark(item.getSilence_mark());
            pltAudioItem.setWhole_mark(item.getWhole_mark());
            // Each changed flag keeps the task's value. With lyricStyleChanged true the entry
            // keeps the style pushed by setLyricStyle, and with bgmVolChanged true it keeps its
            // current volume.
            if (!lyricStyleChanged) {
                pltAudioItem.setLyric_Style(item.getLyric_Style());
            }
            // display_lyric was set to the task flag above. With displayLyricChanged false, the
            // item's own flag replaces it.
            if (!displayLyricChanged) {
                pltAudioItem.setDisplay_Lyric(item.isDisplay_Lyric());
            }
            if (!bgmVolChanged) {
                pltAudioItem.setVolume(item.getVolume());
            }

            // Without displayLyricChanged the task flag follows the item. For example, merging an
            // item with display_lyric true makes isDisplayLyric() true for the next merge and for
            // the JSON.
            if (!displayLyricChanged) {
                displayLyric = item.isDisplay_Lyric();
            }

            if (displayLyricChanged && displayLyric && TextUtils.isEmpty(item.getLyric_Str())) {

            }
        } else {
            audio_sources.add(item);
        }
    }

    public void cleanAllVideoItems() {
        video_sources.clear();
    }

    public void cleanAudioItems() {
        audio_sources.clear();
    }

    public PLTVideoItem addVideoItem(String url) {
        return addVideoItem(url, false);
    }

    /**
     * Empties all three lists but keeps the template, volume, lyric and changed-flag settings.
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
}
