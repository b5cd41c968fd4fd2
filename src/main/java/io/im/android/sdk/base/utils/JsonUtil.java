/*
 * Thin static wrappers over fastjson that parse a string into one object or into a list of a
 * class, and serialize any object back to JSON text. A parse failure is printed and becomes a null
 * result instead of an exception.
 */
package io.im.android.sdk.base.utils;

import androidx.annotation.Nullable;

import java.util.List;

public class JsonUtil {
    @Nullable
    public static <T> T toObj(String s, Class<T> c) {
        T t = null;
        try {
            t = com.alibaba.fastjson.JSON.parseObject(s, c);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    @Nullable
    public static <T> List<T> toArray(String s, Class<T> c) {
        List<T> t = null;
        try {
            t = com.alibaba.fastjson.JSON.parseArray(s, c);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public static String toString(Object o) {
        return com.alibaba.fastjson.JSON.toJSONString(o);
    }
}
