package com.zalbezo.gp.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zalbezo.gp.utils.SpUtil;

import org.json.JSONObject;

/**
 * Gift page "like": reports the like to the server, opens the like link it answers and clears isLiked (its new mark)
 */
public class UILikeLayout extends GiftPageLayout {

    public UILikeLayout(Activity activity, String serverId, String roleId, String sdkUid, String cText, int width) {
        super(activity, serverId, roleId, sdkUid, cText, width, "like", "layout_like_gift", "img_like");
    }

    @Override
    protected void onAccepted(JSONObject answer) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(answer.optString("Likelink"))));
        SpUtil.put(activity, "isLiked", "0");
    }
}
