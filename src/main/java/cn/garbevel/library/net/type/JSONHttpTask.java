package cn.garbevel.library.net.type;

import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.NetLibary;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net_lib.HttpClientUtil;

import com.garbevel.lib.common.bean.ErrorCode;
import com.garbevel.lib.common.bean.ErrorMessage;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * POSTs the added params as one JSON object and reads the answer as T, the type argument the
 * subclass gives.
 */
public abstract class JSONHttpTask<T> extends HttpTask {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    protected static final Gson GSON = new Gson();

    private final NetCallback<T> callback;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private volatile T processModelJM;

    public JSONHttpTask(String url, NetCallback<T> callback) {
        super(url);
        this.callback = callback;
    }

    /**
     * A key added again replaces its value.
     */
    public void addParams(String key, Object value) {
        params.put(key, value);
    }

    /**
     * The answer of the last successful run, or null.
     */
    public T getProcessModelJM() {
        return processModelJM;
    }

    protected Request buildPostRequest() {
        argument = GSON.toJson(params);
        return new Request.Builder().url(url).post(RequestBody.create(argument, JSON)).build();
    }

    /**
     * Runs the request on the calling thread: null on success, when getProcessModelJM holds the
     * answer.
     */
    public ErrorMessage runPostSync() {
        return execute(buildPostRequest());
    }

    /**
     * Runs the request in the background; the callback hears on the main thread.
     */
    public void runPost() {
        Request request = buildPostRequest();
        HttpClientUtil.getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                okError = e.toString();
                ErrorMessage error = new ErrorMessage();
                error.setCodeMessage(ErrorCode.NETERROR);
                error.setExtMessage(e.toString());
                deliver(error);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ErrorMessage error;
                try (Response r = response) {
                    httpCode = r.code();
                    String body = r.body() == null ? "" : r.body().string();
                    error = r.isSuccessful() ? JSONHttpTask.this.onResponse(r, body)
                            : new ErrorMessage(httpCode, ErrorCode.getErrorMsg(httpCode), body);
                } catch (IOException e) {
                    okError = e.toString();
                    error = new ErrorMessage(ErrorCode.NETERROR, ErrorCode.getErrorMsg(ErrorCode.NETERROR), e.toString());
                }
                deliver(error);
            }
        });
    }

    private void deliver(ErrorMessage error) {
        if (callback == null) {
            return;
        }
        NetLibary.getInstance().getHandler().post(() -> {
            if (error == null) {
                callback.onSuccess(processModelJM);
            } else {
                callback.onFailure(this, error);
            }
        });
    }

    @Override
    protected ErrorMessage onResponse(Response response, String body) {
        try {
            processModelJM = GSON.fromJson(body, modelType());
        } catch (Exception e) {
            okError = e.toString();
            processModelJM = null;
        }
        if (processModelJM == null) {
            return new ErrorMessage(ErrorCode.NETERROR_DATAEMPTY, ErrorCode.getErrorMsg(ErrorCode.NETERROR_DATAEMPTY), body);
        }
        return null;
    }

    /**
     * T, as given where a subclass extends JSONHttpTask.
     */
    protected Type modelType() {
        Class<?> type = getClass();
        while (type.getSuperclass() != JSONHttpTask.class && type.getSuperclass() != MaterialUploadHttpTask.class) {
            type = type.getSuperclass();
        }
        return ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
