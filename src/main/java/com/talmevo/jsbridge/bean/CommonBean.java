package com.talmevo.jsbridge.bean;

/**
 * A message from the page for the public_* handlers: the handler name, the page's callback id and the
 * handler's data.
 */
public class CommonBean {
    private String handlerName;
    private String callbackID;
    private Data data;

    public String getHandlerName() {
        return handlerName;
    }

    public String getCallbackID() {
        return callbackID;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String title;
        private String url;
        private String type;
        private String goBackFunctionType;
        private String leftBtnType;
        private String rightBtnType;
        private boolean show = true;
        private String bgColor;
        private float bgAlpha = 1f;
        private String textColor;
        private boolean isFullscreen;
        private String statusBarStyle;
        private String rightImg;
        private String backImg;
        private String closeImg;
        private boolean isBounce;
        private int closeTime;
        private String message;
        private String showMessage;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getType() {
            return type;
        }

        public String getGoBackFunctionType() {
            return goBackFunctionType;
        }

        public String getLeftBtnType() {
            return leftBtnType;
        }

        public String getRightBtnType() {
            return rightBtnType;
        }

        public boolean getShow() {
            return show;
        }

        public String getBgColor() {
            return bgColor;
        }

        public float getBgAlpha() {
            return bgAlpha;
        }

        public String getTextColor() {
            return textColor;
        }

        public boolean isFullscreen() {
            return isFullscreen;
        }

        public String getStatusBarStyle() {
            return statusBarStyle;
        }

        public String getRightImg() {
            return rightImg;
        }

        public String getBackImg() {
            return backImg;
        }

        public String getCloseImg() {
            return closeImg;
        }

        public boolean isBounce() {
            return isBounce;
        }

        public int getCloseTime() {
            return closeTime;
        }

        public String getMessage() {
            return message;
        }

        public String getShowMessage() {
            return showMessage;
        }
    }
}
