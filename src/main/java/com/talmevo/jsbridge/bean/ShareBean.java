package com.talmevo.jsbridge.bean;

/**
 * A share request from the page. shareType: 0 share dialog, 1 WeChat mini program, 2 WeChat session,
 * 3 WeChat moments, 4 the page's own share listener.
 */
public class ShareBean {
    private String handlerName;
    private String callbackID;
    private ShareData data;

    public String getHandlerName() {
        return handlerName;
    }

    public String getCallbackID() {
        return callbackID;
    }

    public ShareData getData() {
        return data;
    }

    public static class ShareData {
        private String shareType;
        private String url;
        private String title;
        private String img_url;
        private String desc;
        private String mini_username;
        private String mini_path;

        public String getShareType() {
            return shareType;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getDesc() {
            return desc;
        }

        public String getMini_username() {
            return mini_username;
        }

        public String getMini_path() {
            return mini_path;
        }
    }
}
