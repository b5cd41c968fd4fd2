/*
 * Holds nine Prop values for one item. Each uses the same snake_case name as the matching field in
 * PLTAudioItem, PLTItem or PLTResourceItem, such as lyric_str, trim_in and url. Getters use
 * camel-case names, while the fields keep the underscore form.
 */
package com.garbevel.engine.head;

public class ItemProps {

    private Prop display_lyric;

    private Prop lyric_str;

    private Prop lyric_style;

    private Prop min_unit_dur;

    private Prop text;

    /**
     * trim_in and trim_out here are Prop wrappers, whereas PLTItem stores the same points as plain
     * ints.
     */
    private Prop trim_in;

    private Prop trim_out;

    private Prop url;

    /**
     * volume here is a Prop, whereas PLTAudioItem keeps its volume as a double that defaults to 1.
     */
    private Prop volume;

    public Prop getDisplayLyric() {
        return display_lyric;
    }

    public Prop getLyricStr() {
        return lyric_str;
    }

    public Prop getLyricStyle() {
        return lyric_style;
    }

    public Prop getMinUnitDur() {
        return min_unit_dur;
    }

    public Prop getText() {
        return text;
    }

    public Prop getTrimIn() {
        return trim_in;
    }

    public Prop getTrimOut() {
        return trim_out;
    }

    public Prop getUrl() {
        return url;
    }

    public Prop getVolume() {
        return volume;
    }

    public void setDisplay_lyric(Prop display_lyric) {
        this.display_lyric = display_lyric;
    }

    public void setLyricStr(Prop lyric_str) {
        this.lyric_str = lyric_str;
    }

    public void setLyric_style(Prop lyric_style) {
        this.lyric_style = lyric_style;
    }

    public void setMin_unit_dur(Prop min_unit_dur) {
        this.min_unit_dur = min_unit_dur;
    }

    public void setText(Prop text) {
        this.text = text;
    }

    public void setTrim_in(Prop trim_in) {
        this.trim_in = trim_in;
    }

    public void setTrim_out(Prop trim_out) {
        this.trim_out = trim_out;
    }

    public void setUrl(Prop url) {
        this.url = url;
    }

    public void setVolume(Prop volume) {
        this.volume = volume;
    }

}
