package io.im.android.sdk.base.db;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson helpers for the Room type converters and the SDK's logs and callbacks.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }

    /**
     * Parses json into the given (generic) type, e.g. a TypeToken's type.
     */
    public static <T> T fromType(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
