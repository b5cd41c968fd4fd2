/*
 * Base for the task item classes, holding integer trim in and out points and an ItemType tag that
 * callers such as QJTask set.
 */
package com.app.base.qj.plt;

public class PLTItem {

    public enum ItemType {
        /**
         * VIDEO_ITEM and IMAGE_ITEM carry lowercase values while the other two repeat their
         * constant names.
         */
        VIDEO_ITEM("video"), IMAGE_ITEM("image"),AUDIO_ITEM("AUDIO_ITEM"),TEXT_ITEM("TEXT_ITEM");

        ItemType(String value) {
            this.value = value;
        }

        String value;

        public String getValue() {
            return value;
        }
    }

    private int trim_in;
    private int trim_out;
    protected ItemType type;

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
}
