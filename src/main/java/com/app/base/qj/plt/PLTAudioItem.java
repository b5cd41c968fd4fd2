/*
 * Audio resource entry for a task, adding song credits, lyric settings, playback volume and
 * several time marks to the inherited url, resource id, trim and type. QJTask writes volume and
 * lyric style into the audio items in its list when its own values change.
 */
package com.app.base.qj.plt;

/**
 *
 * <b>功能描述：</b>音频资源
 */
public class PLTAudioItem extends PLTResourceItem {
    private String composer;
    /**
     * Starts at full volume 1; QJTask.setBgmVol overwrites it only for items already in the list
     * when it is called.
     */
    private double volume = 1;
    private String song;
    private String lyricist;
    private String singer;
    /**
     * Each mark is a Mark start and end pair; all of them stay null until set.
     */
    private Mark whole_mark;
    private Mark half_mark;
    private Mark essence_mark;
    private int min_unit_dur;
    private Mark mark;
    private Mark silence_mark;
    private String id;
    /**
     * Lyric text and style start as empty strings rather than null, so their getters return a
     * non-null value unless null is set explicitly.
     */
    private String lyric_str = "";
    private String lyric_style = "";

    private boolean display_lyric;
    public String getComposer() {
        return composer;
    }

    public Mark getEssence_mark() {
        return essence_mark;
    }

    public Mark getHalf_mark() {
        return half_mark;
    }

    public String getId() {
        return id;
    }

    /**
     * Accessor names differ from the field name, so serializers that go through getters may name
     * this property differently from Gson, which reads fields.
     */
    public String getLyric_Str() {
        return lyric_str;
    }

    public String getLyric_Style() {
        return lyric_style;
    }

    public String getLyricist() {
        return lyricist;
    }

    public Mark getMark() {
        return mark;
    }

    public int getMin_Unit_Dur() {
        return min_unit_dur;
    }

    public Mark getSilence_mark() {
        return silence_mark;
    }

    public String getSinger() {
        return singer;
    }

    public String getSong() {
        return song;
    }

    public double getVolume() {
        return volume;
    }

    public Mark getWhole_mark() {
        return whole_mark;
    }

    public boolean isDisplay_Lyric() {
        return display_lyric;
    }

    public void setComposer(String composer) {
        this.composer = composer;
    }

    public void setDisplay_Lyric(boolean display_lyric) {
        this.display_lyric = display_lyric;
    }

    public void setEssence_mark(Mark essence_mark) {
        this.essence_mark = essence_mark;
    }

    public void setHalf_mark(Mark half_mark) {
        this.half_mark = half_mark;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLyric_Str(String lyric_str) {
        this.lyric_str = lyric_str;
    }

    public void setLyric_Style(String style) {
        this.lyric_style = style;
    }

    public void setLyricist(String lyricist) {
        this.lyricist = lyricist;
    }

    public void setMark(Mark mark) {
        this.mark = mark;
    }

    public void setMin_Unit_Dur(int min_unit_dur) {
        this.min_unit_dur = min_unit_dur;
    }

    public void setSilence_mark(Mark silence_mark) {
        this.silence_mark = silence_mark;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setSong(String song) {
        this.song = song;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public void setWhole_mark(Mark whole_mark) {
        this.whole_mark = whole_mark;
    }
}
