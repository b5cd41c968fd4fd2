/*
 * Video or image entry in a task's video list, adding volume, real path, an internal url and ids
 * to the inherited url, trim and type. QJTask creates these in addVideoItem and sets their volume.
 */
package com.app.base.qj.plt;

/**
 *
 * <b>功能描述：</b>视频资源
 */
public class PLTVideoItem extends PLTResourceItem {
    /**
     * Transient fields are skipped by Gson, so in point, out point, duration and local id are not
     * written when the task is serialised by toString.
     */
    private transient long inPoint;
    private transient long outPoint;
    private transient long duration;
    private String realPath;
    /**
     * Defaults to true per item, separate from QJTask's own video_auto_cut flag, which defaults to
     * false.
     */
    private boolean auto_cut = true;
    private double volume;
    private String url_internal;
    private long id;
    private transient int localId;

    public PLTVideoItem() {

    }

    public long getDuration() {
        return duration;
    }

    public long getId() {
        return this.id;
    }

    public long getInPoint() {
        return inPoint;
    }

    public int getLocalId() {
        return localId;
    }

    public long getOutPoint() {
        return outPoint;
    }

    public String getRealPath() {
        return realPath;
    }

    public String getUrl_internal() {
        return url_internal;
    }

    public double getVolume() {
        return volume;
    }

    public void setAuto_cut(boolean auto_cut) {
        this.auto_cut = auto_cut;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInPoint(long inPoint) {
        this.inPoint = inPoint;
    }

    public void setLocalId(int id) {
        this.localId = id;
    }

    public void setOutPoint(long outPoint) {
        this.outPoint = outPoint;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    public void setUrl_internal(String url) {
        url_internal = url;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }
}
