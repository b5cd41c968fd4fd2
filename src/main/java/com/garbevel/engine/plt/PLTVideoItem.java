/*
 * Video or image track entry that adds placement, scale, size and volume values to the resource
 * item. Gson skips the transient fields (duration, local id and the in and out points), so they
 * never reach the task JSON. Every other field, realPath included, is written whenever it is
 * non-null. Unlike the inherited trim_in and trim_out, inPoint and outPoint are also left alone by
 * resetVideoTrim.
 */
package com.garbevel.engine.plt;

public class PLTVideoItem extends PLTResourceItem {

    private boolean auto_cut = true;

    private transient long duration;
    /**
     * src渲染尺寸相对于container偏移
     */
    private double[] src_fit_position = {0, 0};

    /**
     * Starts at 0. PLTTask.setVideo_volume overwrites it on VIDEO_ITEM entries and leaves
     * IMAGE_ITEM entries as they are.
     */
    private double volume;

    private transient int localId;

    private String realPath;
    /**
     * 视频源点
     */
    private transient long inPoint;
    /**
     * 视频结束位置
     */
    private transient long outPoint;

    private long id;
    private String url_internal;
    /**
     * src_fit defaults to contain, and src_fit_scale, like scale, defaults to 1.
     */
    private String src_fit = "contain";
    /**
     * src渲染尺寸相对于container放大倍率
     */
    private double src_fit_scale = 1;
    private double scale = 1;
    private double width;
    private double height;
    private double assetWidth;
    private double assetHeight;
    /**
     * left, top, right and bottom default to 0, 0, 1 and 1, and width, height and the asset sizes
     * default to 0. Each is written into the task JSON as it stands.
     */
    private double left = 0;
    private double top = 0;
    private double right = 1;
    private double bottom = 1;

    public long getDuration() {
        return duration;
    }

    public long getId() {
        return id;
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

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public void setOutPoint(long outPoint) {
        this.outPoint = outPoint;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    public void setUrl_internal(String url_internal) {
        this.url_internal = url_internal;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

}
