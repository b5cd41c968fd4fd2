/*
 * Adds a resource id and a url to the base track entry. PLTTaskGenerator requires each video
 * entry's url to start with http.
 */
package com.garbevel.engine.plt;

/**
 *资源轨道
 * */
public class PLTResourceItem extends PLTItem{

    /**
     * 资源id
     */
    private String resourceId;

    private String url;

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
