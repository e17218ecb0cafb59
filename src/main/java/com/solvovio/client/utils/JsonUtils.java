package com.solvovio.client.utils;

import com.google.gson.Gson;

/**
 * JSON through one shared Gson.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * The object of the given class that the JSON text describes.
     *
     * @throws com.google.gson.JsonSyntaxException when the text is no JSON of that class
     */
    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
