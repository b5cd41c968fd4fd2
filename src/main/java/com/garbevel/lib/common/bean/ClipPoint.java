/*
 * Holds a clip's in and out points plus a target clip UUID and target out point. Its getters
 * return a caller's default when a stored point is unset.
 */
package com.garbevel.lib.common.bean;

public class ClipPoint {


    private long inPoint;
    private long outPoint;

    private String targetClipUUID;
    private long targetOutPoint;

    public ClipPoint(long inPoint, long outPoint) {
        this.inPoint = inPoint;
        this.outPoint = outPoint;
    }

    public long getInPoint() {
        return inPoint;
    }

    public long getOutPoint() {
        return outPoint;
    }

    public String getTargetClipUUID() {
        return targetClipUUID;
    }

    public long getTargetInPoint(long defValue) {
        // Zero counts as set here: inPoint 0 returns 0, while inPoint -1 with defValue 500 returns
        // 500.
        return inPoint < 0 ? defValue : inPoint;
    }

    public long getTargetOutPoint(long defValue) {
        // Here zero counts as unset: outPoint 0 with defValue 800 returns 800, and only a positive
        // outPoint is returned as is.
        return outPoint > 0 ? outPoint : defValue;
    }

    public void setInPoint(long inPoint) {
        this.inPoint = inPoint;
    }

    public void setOutPoint(long outPoint) {
        this.outPoint = outPoint;
    }

    public void setTargetClipUUID(String targetClipUUID) {
        this.targetClipUUID = targetClipUUID;
    }

    public void setTargetOutPoint(long targetOutPoint) {
        this.targetOutPoint = targetOutPoint;
    }

    /**
     * Returns the targetOutPoint field itself; the defValue overload reads outPoint instead.
     */
    public long getTargetOutPoint() {
        return targetOutPoint;
    }
}
