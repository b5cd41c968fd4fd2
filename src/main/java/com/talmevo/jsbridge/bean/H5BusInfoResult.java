package com.talmevo.jsbridge.bean;

/**
 * The answer to bus_getBusInfo: the host's business information for the page.
 */
public class H5BusInfoResult {
    private String responseID;
    private Object responseData;

    public void setResponseID(String responseID) {
        this.responseID = responseID;
    }

    public void setResponseData(Object responseData) {
        this.responseData = responseData;
    }
}
