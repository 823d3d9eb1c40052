package com.galtefen.basemoudle.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.Map;

public class JsonUtil {
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /** Null for empty text or text that isn't JSON of this shape, such as an error page. */
    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String parseMapToJson(Map map) {
        return gson.toJson(map);
    }
}
