package com.zalbezo.gp.ui;

import android.app.Activity;

import com.zalbezo.gp.utils.FacebookShare;
import com.zalbezo.gp.utils.SpUtil;

import org.json.JSONObject;

/**
 * Gift page "share": reports the share to the server, shares the photo it answers to the Facebook app and clears fbshare (its new mark)
 */
public class UIShareLayout extends GiftPageLayout {

    public UIShareLayout(Activity activity, String serverId, String roleId, String sdkUid, String cText, int width) {
        super(activity, serverId, roleId, sdkUid, cText, width, "share", "layout_share_gift", "img_share_gift");
    }

    @Override
    protected void onAccepted(JSONObject answer) {
        FacebookShare.getInstance(activity).sharePhoto(answer.optString("Shareimg"), new FacebookShare.ShareCallback() {
            @Override
            public void onShared() {
                SpUtil.put(activity, "fbshare", "0");
            }
        });
    }
}
