package com.app.base.data.api;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope of every REST answer: Code 1 is success, any other code carries the server's
 * message; Data holds the payload.
 */
public class HttpResult<T> implements cn.garbevel.library.net.bean.Result<T> {

    public static final int SUCCESS = 1;

    @SerializedName(value = "Code", alternate = {"code"})
    private int code;

    @SerializedName(value = "Msg", alternate = {"msg", "Message", "message"})
    private String message;

    @SerializedName(value = "Data", alternate = {"data"})
    private T data;

    @SerializedName(value = "MsgType", alternate = {"msgType"})
    private int msgType;

    public HttpResult() {
    }

    public HttpResult(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public int getMsgType() {
        return msgType;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    @Override
    public String toString() {
        return "HttpResult{code=" + code + ", message='" + message + "', data=" + data + '}';
    }
}
