/*
 * Thin wrappers over fastjson that parse JSON text into one object, a typed list, or a list of
 * string maps.
 */
package com.torlalio.android.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.List;
import java.util.Map;

/**
 * Json解析
 */
public class JsonUtil {

    public static <T> T getObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static <T> List<T> getObjectList(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }

    public static List<Map<String, String>> getKeyMapsList(String json) {
        // The anonymous TypeReference subclass keeps the full generic type at runtime so fastjson
        // can build it.
        return JSON.parseObject(json, new TypeReference<List<Map<String, String>>>() {
        });
    }

}
