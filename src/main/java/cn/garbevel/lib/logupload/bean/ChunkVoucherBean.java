/*
 * Getter and setter holders for two result types, both extending NetResultBase, whose ret value
 * their toString prints. The outer bean carries one DataBean describing a request: headers, url,
 * method and an expire_sec count. The nested MultiCallbackBean carries its own DataBean holding a
 * single photo MediaBean, plus detail, msg and etag strings.
 */
package cn.garbevel.lib.logupload.bean;

import java.io.Serializable;
import java.util.HashMap;

public class ChunkVoucherBean extends NetResultBase {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // "ret" and "data" are joined with no separator, and the base class's own toString is
        // appended after the closing brace.
        return "ChunkVoucherBean{" +
                "ret=" + getRet() +
                "data=" + data +
                "} " + super.toString();
    }

    /**
     * Because this class is Serializable on its own, it can be serialized apart from the outer
     * bean. That works only if every value in headers is itself serializable.
     */
    public static class DataBean implements Serializable{
        /**
         * Values are typed as Object, so header values of any type are kept as they arrive.
         */
        private HashMap<String, Object> headers;
        private String url;
        private String method;
        /**
         * As an int, this reads 0 whenever it was never set.
         */
        private int expire_sec;

        public HashMap<String, Object> getHeaders() {
            return headers;
        }

        public void setHeaders(HashMap<String, Object> headers) {
            this.headers = headers;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public int getExpire_sec() {
            return expire_sec;
        }

        public void setExpire_sec(int expire_sec) {
            this.expire_sec = expire_sec;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "headers=" + headers +
                    ", url='" + url + '\'' +
                    ", method='" + method + '\'' +
                    ", expire_sec=" + expire_sec +
                    '}';
        }
    }

    /**
     * A static nested result type with its own nested DataBean. Inside this class the simple name
     * DataBean refers to that inner class, not the outer one with headers and url.
     */
    public static class MultiCallbackBean extends NetResultBase {

        private DataBean data;
        private String detail;
        private String msg;
        private String etag;

        public DataBean getData() {
            return data;
        }

        public String getDetail() {
            return detail;
        }

        public String getEtag() {
            return etag;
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

        public void setEtag(String etag) {
            this.etag = etag;
        }

        public void setMsg(String msg) {
            this.msg = msg;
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

        public static class DataBean implements Serializable{
            private FetchDraftData.DraftData.MediaBean photo;

            public FetchDraftData.DraftData.MediaBean getPhoto() {
                return photo;
            }

            public void setPhoto(FetchDraftData.DraftData.MediaBean photo) {
                this.photo = photo;
            }

            @Override
            public String toString() {
                return "DataBean{" +
                        "album_photo=" + (photo == null ? "empty" : photo.toString()) +
                        '}';
            }
        }
    }
}
