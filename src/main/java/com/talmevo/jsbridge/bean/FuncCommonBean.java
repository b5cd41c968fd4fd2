package com.talmevo.jsbridge.bean;

/**
 * A message from the page for the bus_* and function handlers: the handler name, the page's callback id
 * and the handler's data.
 */
public class FuncCommonBean {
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
        private String key;
        private String path;
        private String phoneNum;
        private String body;

        public String getKey() {
            return key;
        }

        public String getPath() {
            return path;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public String getBody() {
            return body;
        }
    }
}
