/*
 * Base track entry with a track type and integer trim in and out points, extended by the resource
 * items. PLTTask sets the type when it adds video entries and zeroes both trims before the task
 * JSON is returned.
 */
package com.garbevel.engine.plt;

/**
 * 轨道(track)
 */
public class PLTItem {

    /**
     * 轨道类型
     */
    protected ItemType type;
    /**
     * 入点
     */
    private int trim_in;
    /**
     * 出点
     */
    private int trim_out;

    public int getTrim_in() {
        return trim_in;
    }

    public int getTrim_out() {
        return trim_out;
    }

    public ItemType getType() {
        return type;
    }

    public void setTrim_in(int trim_in) {
        this.trim_in = trim_in;
    }

    public void setTrim_out(int trim_out) {
        this.trim_out = trim_out;
    }

    public void setType(ItemType type) {
        this.type = type;
    }

    /**
     * track type
     */
    public enum ItemType {
        /**
         * Gson writes each constant by its name, so the JSON holds VIDEO_ITEM rather than video.
         * The value string reaches callers through getValue.
         */
        VIDEO_ITEM("video"),
        IMAGE_ITEM("image"),
        AUDIO_ITEM("AUDIO_ITEM"),
        TEXT_ITEM("TEXT_ITEM");

        String value;

        ItemType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
