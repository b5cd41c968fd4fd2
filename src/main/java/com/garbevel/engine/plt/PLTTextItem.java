package com.garbevel.engine.plt;

/**
 * 文本轨道：一段文字（text_sources 里的一项）。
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
