/*
 * Stores and reads single values in one private SharedPreferences file. put picks the typed setter
 * from the runtime class of the value and commits at once. get picks the typed getter from the
 * class of the default, so a value must be read back with a default of the same type it was
 * written with.
 */
package com.zalbezo.gp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * des:SharedPreferences 存取, 取出的类型跟随默认值
 */
public class SpUtil {
    private static final String FILE_NAME = "zalbezo_sdk";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Any type other than Boolean, Integer, Long or Float, null included, is stored as its
     * String.valueOf text, so null is saved as "null".
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            editor.putString(key, String.valueOf(object));
        }
        // commit writes synchronously, so a get right after put sees the new value.
        editor.commit();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        return sp.getString(key, (String) defaultObject);
    }
}
