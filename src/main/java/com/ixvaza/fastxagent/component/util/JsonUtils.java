/*
 * Wraps one shared Gson instance that turns beans, maps and lists into JSON and turns JSON back
 * into maps or objects; it also reads asset files as text. Parse failures return null instead of
 * throwing.
 */
package com.ixvaza.fastxagent.component.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;

/**
 * Json 工具类（Gson）
 */
public class JsonUtils {

    private static final Gson gson = new Gson();

    public static String beanToJson(Object bean) {
        return gson.toJson(bean);
    }

    public static String mapToJson(Map<?, ?> map) {
        return gson.toJson(map);
    }

    public static String list2String(List<?> list) {
        return gson.toJson(list);
    }

    /**
     * Json 对象转 Map，值都按字符串读取
     *
     * @return 空串或无法解析时为 null
     */
    public static Map<String, String> JsonToMap(String json) {
        try {
            // The anonymous TypeToken subclass keeps the Map<String,String> type at runtime.
            // Numbers come back as text, so {"a":1} gives a→"1", while a nested object or array
            // cannot be read as a String and ends in the null branch.
            return gson.fromJson(json, new TypeToken<Map<String, String>>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * @return 空串或无法解析时为 null
     */
    public static Object str2Obj(String json, Class<?> clazz) {
        try {
            // The result is typed Object, so callers cast it to clazz.
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 读取 assets 下的文件内容
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line breaks, so lines are joined with nothing between them. A
                // missing file leaves an empty string after the stack trace.
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
