/*
 * Flattens one level of a JSONObject into string pairs: nested objects and arrays become their
 * JSON text, and numbers and booleans their string form.
 */
package com.zalbezo.gp.utils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * des:json 转 map
 */
public class JsonUtil {

    public static HashMap<String, String> toMap(JSONObject object) {
        HashMap<String, String> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, object.optString(key));
        }
        return map;
    }
}
