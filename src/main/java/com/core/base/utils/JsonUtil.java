/*
 * Wraps one shared Gson instance for typed parsing and adds lenient key lookups on a JSON object.
 * getMsg and getMsgInt go through the private get. It returns null for empty input, a non-object
 * root or malformed JSON, so both methods fall back to their defaults instead of throwing a parse
 * error.
 */
package com.core.base.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson 解析工具
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T getResult(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static <T> List<T> getResultList(String json, Class<T> cls) {
        // TypeToken.getParameterized builds List of cls at runtime, so elements come back as cls
        // instead of Gson's default maps.
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }

    /**
     * 取 key 对应的值：对象、数组返回 JSON 文本，基本类型返回不带引号的文本；取不到时返回 ""
     */
    public static String getMsg(String json, String key) {
        JsonElement element = get(json, key);
        if (element == null || element.isJsonNull()) {
            return "";
        }
        // A string value comes back unquoted: for {"code":200,"msg":"ok"}, key msg gives ok and
        // code gives 200.
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    /**
     * 取不到或不是基本类型时返回 0
     */
    public static int getMsgInt(String json, String key) {
        JsonElement element = get(json, key);
        // A primitive that is not numeric, such as "abc", makes getAsInt throw
        // NumberFormatException.
        return element != null && element.isJsonPrimitive() ? element.getAsInt() : 0;
    }

    private static JsonElement get(String json, String key) {
        // StringUtils.isEmpty also counts "[]" as empty, so an empty array text yields null here.
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            JsonElement root = JsonParser.parseString(json);
            return root.isJsonObject() ? root.getAsJsonObject().get(key) : null;
        } catch (JsonParseException e) {
            return null;
        }
    }
}
