/*
 * Item with a source url and a resource id, shared by the video, audio and image item classes.
 */
package com.app.base.qj.plt;

public class PLTResourceItem extends PLTItem {
    private String url;
    private String resourceId;

    public String getResourceId() {
        return resourceId;
    }

    public String getUrl() {
        return url;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
