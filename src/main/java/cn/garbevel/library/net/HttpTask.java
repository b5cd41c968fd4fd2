package cn.garbevel.library.net;

import cn.garbevel.library.net_lib.HttpClientUtil;

import com.garbevel.lib.common.bean.ErrorCode;
import com.garbevel.lib.common.bean.ErrorMessage;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.ProtocolException;
import java.net.UnknownServiceException;
import java.nio.charset.CharacterCodingException;

import javax.net.ssl.SSLException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One request to a full URL, sent through the shared OkHttpClient. A run gives null on success or
 * the ErrorMessage of what went wrong; httpCode, argument and okError tell about the last run.
 */
public abstract class HttpTask {

    protected final String url;
    protected int httpCode;
    protected String argument = "";
    protected String okError = "";

    protected HttpTask(String url) {
        this.url = url;
    }

    public int getHttpCode() {
        return httpCode;
    }

    /**
     * What was sent, for the logs.
     */
    public String getArgument() {
        return argument;
    }

    public String getOkError() {
        return okError;
    }

    /**
     * Reads the answer of a 2xx response; null when it is usable.
     */
    protected abstract ErrorMessage onResponse(Response response, String body);

    /**
     * Sends the request on the calling thread.
     */
    protected ErrorMessage execute(Request request) {
        try (Response response = HttpClientUtil.getHttpClient().newCall(request).execute()) {
            httpCode = response.code();
            ResponseBody responseBody = response.body();
            String body = responseBody == null ? "" : responseBody.string();
            if (!response.isSuccessful()) {
                okError = "http " + httpCode + ": " + body;
                return new ErrorMessage(httpCode, ErrorCode.getErrorMsg(httpCode), body);
            }
            okError = "";
            return onResponse(response, body);
        } catch (IOException e) {
            okError = e.toString();
            ErrorMessage error = new ErrorMessage();
            error.setCodeMessage(errorCodeOf(e));
            error.setExtMessage(e.toString());
            return error;
        }
    }

    /**
     * The ErrorCode of a failed transport.
     */
    static int errorCodeOf(IOException e) {
        if (e instanceof ConnectException) {
            return ErrorCode.NETERROR_ConnectException;
        } else if (e instanceof NoRouteToHostException) {
            return ErrorCode.NETERROR_NoRouteToHostException;
        } else if (e instanceof SSLException) {
            return ErrorCode.NETERROR_SSLException;
        } else if (e instanceof ProtocolException) {
            return ErrorCode.NETERROR_ProtocolException;
        } else if (e instanceof InterruptedIOException) {
            return ErrorCode.NETERROR_InterruptedIOException;
        } else if (e instanceof UnknownServiceException) {
            return ErrorCode.NETERROR_UnknownServiceException;
        } else if (e instanceof CharacterCodingException) {
            return ErrorCode.NETERROR_CharacterCoding;
        }
        return ErrorCode.NETERROR;
    }
}
