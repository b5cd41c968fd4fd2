/*
 * Mutable holder for one push message. The id, text, content and extra map are set through
 * setters, while the display strings and sound, light and vibrate flags are public fields read and
 * written directly.
 */
package com.app.base.push;

import java.util.Map;

public class PushMessage {

    private String messageId;       // 消息id
    private String text;            // 消息描述
    private String content;         // 消息内容
    /**
     * Stays null until setExtra is called; getExtra hands back this same reference rather than a
     * copy.
     */
    private Map<String, String> extra;      // 消息的附加字段

    public String afterOpen;        // 消息点击行为
    public String ticker;           // 通知栏显示的提示文字
    public boolean playSound;       // 是否启用声音
    public boolean playLights;      // 是否启用呼吸灯
    public boolean playVibrate;     // 是否启用振动

    public Map<String, String> getExtra() {
        return extra;
    }
    
    public void setContent(String content) {
        this.content = content;
    }
    
    public void setExtra(Map<String, String> extra) {
        this.extra = extra;
    }
    
    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
    
    public void setText(String text) {
        this.text = text;
    }
    
    /**
     * Builds a debug string from every field. The title entry is always the literal null, and the
     * public fields appear under snake_case names such as after_open and play_sound.
     */
    @Override public String toString() {
        return "PushMessage{" +
                "messageId='" + messageId + '\'' +
                ", title='" + null + '\'' +
                ", text='" + text + '\'' +
                ", content='" + content + '\'' +
                ", extra=" + extra +
                ", after_open='" + afterOpen + '\'' +
                ", ticker='" + ticker + '\'' +
                ", play_sound=" + playSound +
                ", play_lights=" + playLights +
                ", play_vibrate=" + playVibrate +
                '}';
    }
}
