package com.talmevo.jsbridge.bean;

import org.json.JSONObject;

/**
 * A business message from the page that no built-in handler takes: its handler name, callback id and its
 * data, handed to the page's host as it came.
 */
public class BusinessCustomBean {
    private String handlerName;
    private String callbackID;
    private transient JSONObject busData;

    public String getHandlerName() {
        return handlerName;
    }

    public String getCallbackID() {
        return callbackID;
    }

    public JSONObject getBusData() {
        return busData;
    }

    public void setBusData(JSONObject busData) {
        this.busData = busData;
    }
}
