/*
 * Holds a parsed network result with a FileDataBean payload plus detail, msg and etag strings; it
 * only stores them and prints them in toString.
 */
package com.garbevel.lib.common.bean;

public class EtagQueryBean extends NetResultBase {

    private FileDataBean data;

    private String detail;

    private String msg;

    private String etag;



    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getMsg() {
        return msg;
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

    public void setData(FileDataBean data) {
        this.data = data;
    }

    public FileDataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("EtagQueryBean{");
        // ret comes from the inherited getRet, so the output mixes inherited and own fields;
        // unlike the other beans, super.toString is not appended.
        sb.append("ret=").append(getRet());
        sb.append("data=").append(data);
        sb.append(", detail='").append(detail).append('\'');
        sb.append(", msg='").append(msg).append('\'');
        sb.append(", etag='").append(etag).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
