package com.garbevel.lib.common.utils;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/******************************************************************************
 * Description : 封装JSON操作的工具类
 ******************************************************************************/
public class JsonUtils {

    /**
     * 将JSON转换成列表
     * 实例代码如：JsonUtils.jsonToList(jsonString,String[].class)
     *
     * @param json 需要解析的json
     * @param cls  new T[0]数组
     * @param <T>  Long,String,Integer等等属性类型
     */
    public static <T> List<T> jsonToList(String json, Class<T[]> cls) {
        Gson gson = new Gson();
        T[] arr = gson.fromJson(json, cls);
        // Arrays.asList gives a fixed-size list, so add or remove throws
        // UnsupportedOperationException. Null or empty JSON makes Gson return null, which gives an
        // empty list.
        return arr == null ? Collections.<T>emptyList() : Arrays.asList(arr);
    }

    /**
     * 将List转换成JSON
     *
     * @param objFile 列表数据
     * @param <T>     泛型
     */
    public static <T> String toJson(List<T> objFile) {
        Gson gson = new Gson();
        return gson.toJson(objFile);
    }

}
