/*
 * Finds a resource id by type and name through reflection on the app's generated R inner class;
 * ("string","invite_text") reads R$string.invite_text. Any failure is logged and gives 0.
 */
package com.zalbezo.gp.utils;

import android.content.Context;

/**
 * des:按名字取资源 id: 反射读取 <包名>.R$<type> 的字段, 没有则为 0
 */
public class MResource {

    public static int getIdByName(Context context, String className, String name) {
        try {
            Class<?> r = Class.forName(context.getPackageName() + ".R$" + className);
            return r.getField(name).getInt(null);
        } catch (Exception e) {
            LogUtil.e("MResource not found:" + className + "/" + name);
            return 0;
        }
    }
}
