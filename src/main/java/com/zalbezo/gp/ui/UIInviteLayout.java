package com.zalbezo.gp.ui;

import android.app.Activity;
import android.content.Intent;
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
 * Gift page "invite": reports the invite to the server, shares an invite to the game's store page and clears fbinvite (its new mark)
 */
public class UIInviteLayout extends LinearLayout implements View.OnClickListener {

    private Activity activity;
    private HashMap<String, String> params = new HashMap<>();

    public UIInviteLayout(Activity activity, String serverId, String roleId, String sdkUid, String cText, int width) {
        super(activity);
        this.activity = activity;
        params.put("Client_id", GameConfig.getInstance(activity).gameId);
        params.put("Client_secret", GameConfig.getInstance(activity).clientSecret);
        params.put("uid", sdkUid);
        params.put("serverid", serverId);
        params.put("roleid", roleId);
        params.put("Ctext", cText);
        params.put("Type", "invite");
        View view = LayoutInflater.from(activity).inflate(MResource.getIdByName(activity, "layout", "layout_invite_gift"), this, false);
        addView(view, new LayoutParams(width, LayoutParams.MATCH_PARENT));
        view.findViewById(MResource.getIdByName(activity, "id", "img_invite")).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        HttpUtil.post(GameConfig.getInstance(activity).fbLikeUrl, params, new HttpCallback() {
            @Override
            public void onSuccess(String response, int id) {
                LogUtil.d("invite response:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if ("1".equals(jsonObject.optString("Status"))) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(MResource.getIdByName(activity, "string", "invite_text"))
                                + " https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                        activity.startActivity(Intent.createChooser(intent, null));
                        SpUtil.put(activity, "fbinvite", "0");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Exception e, int id) {
                LogUtil.e("invite report failed:" + e.getMessage());
            }
        });
    }
}
