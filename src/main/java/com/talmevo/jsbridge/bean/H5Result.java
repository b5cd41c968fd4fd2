package com.talmevo.jsbridge.bean;

/**
 * The answer to a page's call: the call's callback id as responseID, and a code with a message.
 */
public class H5Result {
    private String responseID;
    private ResponseData responseData;

    public void setResponseID(String responseID) {
        this.responseID = responseID;
    }

    public void setResponseData(ResponseData responseData) {
        this.responseData = responseData;
    }

    public static class ResponseData {
        private int code;
        private String message;

        public void setCode(int code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
