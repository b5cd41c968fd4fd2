package com.app.base.qj.plt;

/**
 * A text source of a template task (its text_sources).
 */
public class PLTTextItem extends PLTItem {
    private String text;

    public PLTTextItem() {
        type = ItemType.TEXT_ITEM;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
