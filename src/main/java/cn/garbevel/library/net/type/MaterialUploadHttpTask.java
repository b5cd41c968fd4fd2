package cn.garbevel.library.net.type;

import cn.garbevel.library.net.callbacks.NetCallback;

import com.garbevel.lib.common.bean.ErrorMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Locale;
import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends one piece of a file, as bytes, to a storage URL. The answer is read from the response
 * headers (lower-case names, the ETag without its quotes), with the fields of a JSON body on top.
 */
public abstract class MaterialUploadHttpTask<T> extends JSONHttpTask<T> {

    public MaterialUploadHttpTask(String url, NetCallback<T> callback) {
        super(url, callback);
    }

    /**
     * Sends the bytes with the given method and headers on the calling thread; null on success.
     */
    public ErrorMessage runByteSyncUpload(String method, byte[] data, Map<String, Object> headers) {
        Request.Builder builder = new Request.Builder().url(url)
                .method(method.toUpperCase(Locale.ROOT), RequestBody.create(data, null));
        if (headers != null) {
            for (Map.Entry<String, Object> header : headers.entrySet()) {
                builder.header(header.getKey(), String.valueOf(header.getValue()));
            }
        }
        argument = method + " " + url + " " + data.length + " bytes";
        return execute(builder.build());
    }

    @Override
    protected ErrorMessage onResponse(Response response, String body) {
        JsonObject answer = new JsonObject();
        for (String name : response.headers().names()) {
            answer.addProperty(name.toLowerCase(Locale.ROOT), response.header(name).replace("\"", ""));
        }
        try {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            for (Map.Entry<String, com.google.gson.JsonElement> field : json.entrySet()) {
                answer.add(field.getKey(), field.getValue());
            }
        } catch (Exception e) {
            // Storage services answer an upload with headers only.
        }
        return super.onResponse(response, answer.toString());
    }
}
