/*
 * Base view for one gift page. It inflates the named layout at the given width, and a click on the
 * named button posts the stored parameters to the server's fbLike address. The parameters are
 * fixed at construction, so every click sends the same values. When the JSON answer has Status
 * "1", the subclass's onAccepted runs with the whole answer; any other status, unparsable text or
 * request failure is only logged.
 */
package com.zalbezo.gp.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zalbezo.gp.api.GameConfig;
import com.zalbezo.gp.utils.HttpCallback;
import com.zalbezo.gp.utils.HttpUtil;
import com.zalbezo.gp.utils.LogUtil;
import com.zalbezo.gp.utils.MResource;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A gift page: its button reports the page's action (Type) to the server and, when the server accepts it, acts
 */
public abstract class GiftPageLayout extends LinearLayout implements View.OnClickListener {

    protected Activity activity;
    private String type;
    /**
     * Filled once in the constructor; the key spellings, such as Client_id and Ctext, are exactly
     * what the request sends.
     */
    private HashMap<String, String> params = new HashMap<>();

    public GiftPageLayout(Activity activity, String serverId, String roleId, String sdkUid, String cText, int width,
            String type, String layoutName, String buttonId) {
        super(activity);
        this.activity = activity;
        this.type = type;
        params.put("Client_id", GameConfig.getInstance(activity).gameId);
        params.put("Client_secret", GameConfig.getInstance(activity).clientSecret);
        params.put("uid", sdkUid);
        params.put("serverid", serverId);
        params.put("roleid", roleId);
        params.put("Ctext", cText);
        params.put("Type", type);
        View view = LayoutInflater.from(activity).inflate(MResource.getIdByName(activity, "layout", layoutName), this, false);
        // The view was inflated without attaching, so these params replace the layout file's root
        // size: the caller's width and the full height of this layout.
        addView(view, new LayoutParams(width, LayoutParams.MATCH_PARENT));
        view.findViewById(MResource.getIdByName(activity, "id", buttonId)).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        HttpUtil.post(GameConfig.getInstance(activity).fbLikeUrl, params, new HttpCallback() {
            @Override
            public void onSuccess(String response, int id) {
                LogUtil.d(type + " response:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optString gives an empty string when Status is missing, so such an answer is
                    // handled like a refusal.
                    if ("1".equals(jsonObject.optString("Status"))) {
                        onAccepted(jsonObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Exception e, int id) {
                LogUtil.e(type + " report failed:" + e.getMessage());
            }
        });
    }

    /** the server accepted the report: do the page's action and clear its new mark */
    protected abstract void onAccepted(JSONObject answer);
}
