/*
 * Holds a parsed network result whose DataBean describes a request: a URL, a method name, a header
 * map and an expiry in seconds. The classes only store these values and format them in toString;
 * nothing here builds or sends the request or checks the expiry.
 */
package com.garbevel.lib.common.bean;

import com.app.base.upload.video.bean.NetResultBase;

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

    public static class DataBean implements Serializable {

        /**
         * The request headers by name. For DataBean to serialize, every entry must be
         * serializable too.
         */
        private HashMap<String, Object> headers;
        private String url;
        private String method;
        /**
         * Stored as a plain count of seconds with no reference time attached, so nothing here can
         * tell when the expiry has passed.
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

    @Override
    public String toString() {
        return "ChunkVoucherBean{" +
                "ret=" + getRet() +
                ", data=" + data +
                '}' + " " + super.toString();
    }
}
