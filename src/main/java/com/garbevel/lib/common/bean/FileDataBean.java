/*
 * Holds thirteen values as a plain Serializable bean, each field with one getter and one setter,
 * plus a toString that prints them all. It has no Room annotations and overrides neither equals
 * nor hashCode, so two instances with identical values are unequal and count as separate entries
 * in a HashSet.
 */
package com.garbevel.lib.common.bean;

import java.io.Serializable;

public class FileDataBean implements Serializable {

    private String id;
    private int ty;
    private long size;
    private String qetag;
    private long upt;
    private String fmt;
    private int w;
    private int h;
    private String cover;
    private String code;
    private int ort;
    private String url;
    private String cover_url;

    public String getCode() {
        return code;
    }

    public String getCover() {
        return cover;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getFmt() {
        return fmt;
    }

    public int getH() {
        return h;
    }

    public String getId() {
        return id;
    }

    public int getOrt() {
        return ort;
    }

    public String getQetag() {
        return qetag;
    }

    public long getSize() {
        return size;
    }

    public int getTy() {
        return ty;
    }

    public long getUpt() {
        return upt;
    }

    public String getUrl() {
        return url;
    }

    public int getW() {
        return w;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setFmt(String fmt) {
        this.fmt = fmt;
    }

    public void setH(int h) {
        this.h = h;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrt(int ort) {
        this.ort = ort;
    }

    public void setQetag(String qetag) {
        this.qetag = qetag;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setTy(int ty) {
        this.ty = ty;
    }

    public void setUpt(long upt) {
        this.upt = upt;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Lists all thirteen fields in declaration order; String fields are quoted, and a null one
     * prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "FileDataBean{" +
                "id='" + id + '\'' +
                ", ty=" + ty +
                ", size=" + size +
                ", qetag='" + qetag + '\'' +
                ", upt=" + upt +
                ", fmt='" + fmt + '\'' +
                ", w=" + w +
                ", h=" + h +
                ", cover='" + cover + '\'' +
                ", code='" + code + '\'' +
                ", ort=" + ort +
                ", url='" + url + '\'' +
                ", cover_url='" + cover_url + '\'' +
                '}';
    }

    /**
     * Like every setter here it stores the value with no range check, so zero or negative w and h
     * pass through unchanged.
     */
    public void setW(int w) {
        this.w = w;
    }
}
