package com.talmevo.jsbridge.bean;

/**
 * A web page to share: its link, title, picture and description.
 */
public class ShareWebPageBean {
    private String url;
    private String title;
    private String img_url;
    private String desc;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getDesc() {
        return desc;
    }
}
