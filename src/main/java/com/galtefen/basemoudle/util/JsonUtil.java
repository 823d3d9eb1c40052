package com.galtefen.basemoudle.util;

import com.google.gson.Gson;

import java.util.Map;

public class JsonUtil {
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static String parseMapToJson(Map map) {
        return gson.toJson(map);
    }
}
