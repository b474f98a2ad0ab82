/*
 * Keeps the last login's uid and type and a running payment log in preferences through SpUtil. The
 * singleton itself holds no fields, so all its state lives in those keys.
 */
package com.zalbezo.gp.utils;

import android.app.Activity;
import android.content.Context;

/**
 * 保存最近一次登录和支付记录 (SharedPreferences)
 */
public class LoginCache {
    private static LoginCache instance = null;

    public static void init(Activity activity) {
        // init replaces any existing instance and logs the stored login, or empty strings when
        // none is stored.
        instance = new LoginCache();
        LogUtil.d("LoginCache last login: " + SpUtil.get(activity, "lastLoginUid", "") + " "
                + SpUtil.get(activity, "lastLoginType", ""));
    }

    public static LoginCache getInstance() {
        if (instance == null) {
            instance = new LoginCache();
        }
        return instance;
    }

    public void saveLogin(Context context, String uid, String type) {
        SpUtil.put(context, "lastLoginUid", uid);
        SpUtil.put(context, "lastLoginType", type);
    }

    /**
     * 记录一笔支付: key (角色_服务器_用户), 金额, 渠道
     */
    public void recordPayment(Context context, String key, String amount, String channel) {
        String records = (String) SpUtil.get(context, "payRecords", "");
        // Each call appends one record, so two calls give "r1_s2_u3,6.99,gp;r1_s2_u3,0.99,gp;".
        SpUtil.put(context, "payRecords", records + key + "," + amount + "," + channel + ";");
    }
}
