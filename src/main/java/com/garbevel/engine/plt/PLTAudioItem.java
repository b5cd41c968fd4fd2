/*
 * Audio track entry that adds song details, lyric settings, a volume and five Mark values to the
 * resource item. PLTTask keeps these in its audio list, merges an incoming item into its first
 * entry, and pushes its bgmVol and lyricStyle into every entry present. Field names serve as the
 * JSON keys when the task is written with Gson.
 */
package com.garbevel.engine.plt;

import com.garbevel.engine.Mark;

public class PLTAudioItem extends PLTResourceItem {

    private String composer;
    private boolean display_lyric;
    /**
     * Marks are taken over by reference when PLTTask merges an item, so the first entry and the
     * incoming item end up sharing the same Mark objects.
     */
    private Mark half_mark;
    private Mark mark;
    private int min_unit_dur;
    private String lyricist;
    private String song;
    /**
     * Starts as an empty string, as lyric_style does, so Gson, which skips nulls by default, still
     * writes both keys for a fresh item.
     */
    private String lyric_str = "";
    private int id;
    /**
     * Defaults to 1. PLTTask.setBgmVol overwrites it on each entry, and a merge copies the
     * incoming value only while bgmVolChanged is false.
     */
    private double volume = 1;
    private String lyric_style = "";
    private String singer;
    private Mark essence_mark;
    private Mark silence_mark;
    private Mark whole_mark;
    public String getComposer() {
        return composer;
    }

    public Mark getEssence_mark() {
        return essence_mark;
    }

    public Mark getHalf_mark() {
        return half_mark;
    }

    public int getId() {
        return id;
    }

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

    public void setDisplay_Lyric(boolean display_Lyric) {
        this.display_lyric = display_Lyric;
    }

    public void setEssence_mark(Mark essence_mark) {
        this.essence_mark = essence_mark;
    }

    public void setHalf_mark(Mark half_mark) {
        this.half_mark = half_mark;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLyric_Str(String lyricStr) {
        this.lyric_str = lyricStr;
    }

    public void setLyric_Style(String lyric_Style) {
        this.lyric_style = lyric_Style;
    }

    public void setLyricist(String lyricist) {
        this.lyricist = lyricist;
    }

    public void setMark(Mark mark) {
        this.mark = mark;
    }

    public void setMin_Unit_Dur(int min_Unit_Dur) {
        this.min_unit_dur = min_Unit_Dur;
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
