/*
 * Holds a server reply with the same shape as EtagQueryBean: the inherited ret code, detail, msg,
 * an etag string, and a data section carrying one MediaBean.
 */
package com.app.base.upload.video.bean;

import java.io.Serializable;

public class MultiCallbackBean extends NetResultBase {

    private String detail;
    private DataBean data;
    private String msg;
    private String etag;

    public DataBean getData() {
        return data;
    }

    public String getDetail() {
        return detail;
    }

    public String getMsg() {
        return msg;
    }


    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
    
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getEtag() {
        return etag;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }


    @Override
    public String toString() {
        return "EtagQueryBean{" +
                "ret=" + getRet() +
                "data=" + data +
                ", detail='" + detail + '\'' +
                ", msg='" + msg + '\'' +
                ", etag='" + etag + '\'' +
                '}';
    }

    public static class DataBean implements Serializable {
        @Override
        public String toString() {
            // Prints "empty" instead of null when no photo is set. The label album_photo differs
            // from the field name photo.
            return "DataBean{" +
                    "album_photo=" + (photo == null?"empty":photo.toString()) +
                    '}';
        }

        /**
         * The field is public as well as reachable through its accessors, so callers can read or
         * replace it directly.
         */
        public MediaBean photo;

        public MediaBean getPhoto() {
            return photo;
        }

        public void setPhoto(MediaBean photo) {
            this.photo = photo;
        }
    }
}
