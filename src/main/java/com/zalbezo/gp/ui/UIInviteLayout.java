package com.zalbezo.gp.ui;

import android.app.Activity;
import android.content.Intent;

import com.zalbezo.gp.utils.MResource;
import com.zalbezo.gp.utils.SpUtil;

import org.json.JSONObject;

/**
 * Gift page "invite": reports the invite to the server, shares an invite to the game's store page and clears fbinvite (its new mark)
 */
public class UIInviteLayout extends GiftPageLayout {

    public UIInviteLayout(Activity activity, String serverId, String roleId, String sdkUid, String cText, int width) {
        super(activity, serverId, roleId, sdkUid, cText, width, "invite", "layout_invite_gift", "img_invite");
    }

    @Override
    protected void onAccepted(JSONObject answer) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(MResource.getIdByName(activity, "string", "invite_text"))
                + " https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, null));
        SpUtil.put(activity, "fbinvite", "0");
    }
}
