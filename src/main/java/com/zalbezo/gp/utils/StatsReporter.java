/*
 * Posts a map of stats as a form to GameConfig's storeFacebookUrl, and only logs the server's
 * answer or the error; nothing is retried.
 */
package com.zalbezo.gp.utils;

import android.content.Context;

import com.zalbezo.gp.api.GameConfig;

import java.util.Map;

import okhttp3.Call;

/**
 * 把一组统计数据上报给服务器
 */
public class StatsReporter {
    private Context context;
    private Map<String, String> data;

    public StatsReporter(Context context, Map<String, String> data) {
        this.context = context;
        this.data = data;
    }

    public void report() {
        // HttpUtil.post drops null values from data before sending.
        HttpUtil.post(GameConfig.getInstance(context).storeFacebookUrl, data, new HttpCallback() {
            @Override
            public void onSuccess(String response, int id) {
                LogUtil.d("StatsReporter " + response);
            }

            @Override
            public void onFailure(Call call, Exception e, int id) {
                LogUtil.d("StatsReporter error " + e);
            }
        });
    }
}
