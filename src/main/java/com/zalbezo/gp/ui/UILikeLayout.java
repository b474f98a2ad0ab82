package com.zalbezo.gp.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zalbezo.gp.api.GameConfig;
import com.zalbezo.gp.utils.HttpCallback;
import com.zalbezo.gp.utils.HttpUtil;
import com.zalbezo.gp.utils.LogUtil;
import com.zalbezo.gp.utils.MResource;
import com.zalbezo.gp.utils.SpUtil;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gift page "like": reports the like to the server, opens the like link it answers and clears isLiked (its new mark)
 */
public class UILikeLayout extends LinearLayout implements View.OnClickListener {

    private Activity activity;
    private HashMap<String, String> params = new HashMap<>();

    public UILikeLayout(Activity activity, String serverId, String roleId, String sdkUid, String cText, int width) {
        super(activity);
        this.activity = activity;
        params.put("Client_id", GameConfig.getInstance(activity).gameId);
        params.put("Client_secret", GameConfig.getInstance(activity).clientSecret);
        params.put("uid", sdkUid);
        params.put("serverid", serverId);
        params.put("roleid", roleId);
        params.put("Ctext", cText);
        params.put("Type", "like");
        View view = LayoutInflater.from(activity).inflate(MResource.getIdByName(activity, "layout", "layout_like_gift"), this, false);
        addView(view, new LayoutParams(width, LayoutParams.MATCH_PARENT));
        view.findViewById(MResource.getIdByName(activity, "id", "img_like")).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        HttpUtil.post(GameConfig.getInstance(activity).fbLikeUrl, params, new HttpCallback() {
            @Override
            public void onSuccess(String response, int id) {
                LogUtil.d("like response:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if ("1".equals(jsonObject.optString("Status"))) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(jsonObject.optString("Likelink"))));
                        SpUtil.put(activity, "isLiked", "0");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Exception e, int id) {
                LogUtil.e("like report failed:" + e.getMessage());
            }
        });
    }
}
