package com.zalbezo.gp.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zalbezo.gp.api.GameConfig;
import com.zalbezo.gp.utils.FacebookShare;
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
 * Gift page "share": reports the share to the server, shares the photo it answers to the Facebook app and clears fbshare (its new mark)
 */
public class UIShareLayout extends LinearLayout implements View.OnClickListener {

    private Activity activity;
    private HashMap<String, String> params = new HashMap<>();

    public UIShareLayout(Activity activity, String serverId, String roleId, String sdkUid, String cText, int width) {
        super(activity);
        this.activity = activity;
        params.put("Client_id", GameConfig.getInstance(activity).gameId);
        params.put("Client_secret", GameConfig.getInstance(activity).clientSecret);
        params.put("uid", sdkUid);
        params.put("serverid", serverId);
        params.put("roleid", roleId);
        params.put("Ctext", cText);
        params.put("Type", "share");
        View view = LayoutInflater.from(activity).inflate(MResource.getIdByName(activity, "layout", "layout_share_gift"), this, false);
        addView(view, new LayoutParams(width, LayoutParams.MATCH_PARENT));
        view.findViewById(MResource.getIdByName(activity, "id", "img_share_gift")).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        HttpUtil.post(GameConfig.getInstance(activity).fbLikeUrl, params, new HttpCallback() {
            @Override
            public void onSuccess(String response, int id) {
                LogUtil.d("share response:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if ("1".equals(jsonObject.optString("Status"))) {
                        FacebookShare.getInstance(activity).sharePhoto(jsonObject.optString("Shareimg"), new FacebookShare.ShareCallback() {
                            @Override
                            public void onShared() {
                                SpUtil.put(activity, "fbshare", "0");
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Exception e, int id) {
                LogUtil.e("share report failed:" + e.getMessage());
            }
        });
    }
}
