/*
 * Holds a server reply to an etag query: the inherited ret code, detail and msg texts, an etag
 * string, and a data section that wraps a single MediaBean. Its fields match MultiCallbackBean one
 * for one.
 */
package com.app.base.upload.video.bean;

import java.io.Serializable;

public class EtagQueryBean extends NetResultBase {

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
        // Unlike ChunkInfoBean's toString, this one reads ret through getRet and does not append
        // the superclass text.
        return "EtagQueryBean{" +
                "ret=" + getRet() +
                "data=" + data +
                ", detail='" + detail + '\'' +
                ", msg='" + msg + '\'' +
                ", etag='" + etag + '\'' +
                '}';
    }

    /**
     * Wrapper whose only content is the photo record; toString prints null for it when unset.
     */
    public static class DataBean implements Serializable {
        @Override
        public String toString() {
            return "DataBean{" +
                    "photo=" + photo +
                    '}';
        }

        private MediaBean photo;

        public MediaBean getPhoto() {
            return photo;
        }

        public void setPhoto(MediaBean photo) {
            this.photo = photo;
        }
    }
}
