package com.talmevo.jsbridge;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.talmevo.jsbridge.bean.BusinessCustomBean;
import com.talmevo.jsbridge.bean.H5Result;

import org.json.JSONObject;

/**
 * The page that hosts a bridge: what the actions ask of it. The hooks an actual page implements are
 * abstract; the calls the actions make are defaults handed on to them.
 */
public interface BridgeHost {
    void openPhotoPicker(String type, String callbackID, int compressThreshold);

    void setBounce(boolean enable);

    void openLink(boolean open, String url);

    void goBack();

    void setCustomFunction(BusinessCustomBean funcCommon);

    void uploadPhoto(String img, String imgName, String callbackID);

    void setProgress(int visible, int progress);

    void invokeFunction(String funcName);

    /** Runs a script ("javascript:...") in the page. */
    void returnJsonResult(String jsonResult);

    void requestContacts(String type, String callbackId);

    void setPageType(String eventType);

    void showLoading(boolean showLoading, long time, String text);

    Context getHostContext();

    Activity getActivity();

    Context getContext();

    default void sendToJs(String script) {
        returnJsonResult(script);
    }

    default void updateWebView(boolean open, String url) {
        openLink(open, url);
    }

    default void setLoading(boolean show, long time, String text) {
        showLoading(show, time, text);
    }

    /** Answers a call that no action takes with code -1. */
    default void sendNotSupport(JSONObject params) {
        String callbackID = params == null ? "" : params.optString("callbackID");
        H5Result.ResponseData data = new H5Result.ResponseData();
        data.setCode(-1);
        data.setMessage("not supported: " + (params == null ? "" : params.optString("handlerName")));
        H5Result result = new H5Result();
        result.setResponseID(callbackID);
        result.setResponseData(data);
        sendToJs(JsBridge.toScript(new Gson().toJson(result)));
    }

    default void onBusData(BusinessCustomBean bean) {
        setCustomFunction(bean);
    }

    /** Business information the host hands to the page; none by default. */
    default Object getBusInfo() {
        return null;
    }

    default void onLogout() {
    }

    /** Calls the page's registered handler of that name. */
    default void registerEvent(String eventName) {
        invokeFunction(eventName);
    }

    default void callBackFunction(String goBackFunctionType) {
        setPageType(goBackFunctionType);
    }

    default void refresh() {
    }

    default void setBounces(boolean bounce) {
        setBounce(bounce);
    }

    default void onProgress(int visibility, int progress) {
        setProgress(visibility, progress);
    }
}
