/*
 * Gathers app helpers: reading manifest meta-data and the version name, sorting parameters into a
 * query string, opening the store page, and reading or writing a few preference flags through
 * SpUtil and ApiClient. The static helpers need no instance. The instance methods go through a
 * lazily made singleton that clean drops, so the next getInstance builds a fresh one.
 */
package com.zalbezo.gp.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.zalbezo.gp.api.ApiClient;

import java.util.Map;
import java.util.TreeMap;

public class ZalbeZoUtil {
    private static ZalbeZoUtil instance = null;

    public static ZalbeZoUtil getInstance() {
        if (instance == null) {
            instance = new ZalbeZoUtil();
        }
        return instance;
    }

    public void clean() {
        instance = null;
    }

    /**
     * 读取 application 的 meta-data
     */
    public static String getDatainfo(Context context, String key) {
        // Returns the meta-data value as text, so an integer 123 becomes "123". It gives null when
        // the key is absent, the app has no meta-data, or the package lookup fails.
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isNullOrEmpty(String s) {
        // Whitespace-only strings count as empty: "  " gives true.
        return s == null || s.trim().length() == 0;
    }

    /**
     * 按 key 排序拼接 key=value&key=value
     */
    public static String spliceParam(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // TreeMap orders keys by natural String order, so {b=2, a=1} gives a=1&b=2. Values are not
        // URL-encoded, a null value prints as "null", and a null key makes TreeMap throw.
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(entry.getKey()).append("=").append(entry.getValue());
        }
        return sb.toString();
    }

    public void goGooglePlay(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // Falls back to the web store page when no app handles market: links, and does nothing
        // when neither link resolves.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        }
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            // NEW_TASK lets a non-Activity context start the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public Boolean isOpenMorePay(Context context) {
        return ApiClient.getInstance().isPaymentEnabled(context);
    }

    /**
     * getLocalCurrency 保存的 localc 为 2 时是台币
     */
    public Boolean isTWDCurrency(Context context) {
        // Compares as text, so only the string "2" matches; the default "1" or a stored non-String
        // value gives false.
        return "2".equals(SpUtil.get(context, "localc", "1"));
    }

    public void setAutoLoginStauts(Context context, boolean isAutomaticLogin) {
        // Stored as a boolean under the key flag2.
        SpUtil.put(context, "flag2", isAutomaticLogin);
    }
}
