/*
 * Shows a gift dialog with three tabs (like, share, invite) whose pages sit in a ViewPager, and
 * marks each tab with a badge image. Both constructors first build and show the dialog through
 * show(), then set the badges. The four-argument one posts the player's ids to a remote endpoint
 * and sets badges from the JSON reply. The five-argument one reads saved preference flags instead.
 * onClick keeps the pager position and the three tab backgrounds in step, and the cancel button
 * dismisses the dialog.
 */
package com.zalbezo.gp.ui;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalbezo.gp.adapter.LayoutPagerAdapter;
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

public class GiftDialog implements View.OnClickListener {

    private Activity activity;
    private LinearLayout titleLayout;
    private ViewPager viewPager;
    private LayoutPagerAdapter adapter;
    private RelativeLayout likeButton;
    private RelativeLayout shareButton;
    private RelativeLayout inviteButton;
    private Button cancelButton;
    private ImageView likeImage;
    private ImageView shareImage;
    private ImageView inviteImage;
    private Dialog dialog;

    private String roleId;
    private String sdkUid;
    private String serverId;
    /**
     * Passed to every page and sent as "Ctext" in the request; the four-argument constructor sets
     * it to an empty string.
     */
    private String cText;

    /**
     * Set from the reply's "Explain" field in parseGiftInfo.
     */
    private String explain;
    private String likeLink;

    public GiftDialog(Activity activity,String serverid,String roleid,String sdkuid){
        this.activity = activity;
        this.serverId = serverid;
        this.roleId = roleid;
        this.sdkUid = sdkuid;
        this.cText = "";
        LogUtil.d("GiftDialog1 serverid" + serverid +" roleid"+ roleid +" sdkuid"+sdkuid+" cText"+cText);
        // show() must run first because loadGiftInfo and refreshIcons touch the badge image fields
        // that show() assigns; reversing the order would hit null views.
        show();
        loadGiftInfo();
    }

    public GiftDialog(Activity activity,String serverid,String roleid,String sdkuid ,String ctext) {
        this.activity = activity;
        this.serverId = serverid;
        this.roleId = roleid;
        this.sdkUid = sdkuid;
        this.cText = ctext;
        LogUtil.d("GiftDialog2 serverid" + serverid +" roleid"+ roleid +" sdkuid"+sdkuid+" cText"+cText);
        show();
        // Badges here come only from locally saved flags, with no network request.
        refreshIcons();
    }

    public void show() {

        // Style, animation, layout and view ids are all resolved by name at runtime through
        // MResource rather than through compiled R constants.
        dialog = new Dialog(activity, MResource.getIdByName(activity,"style", "custom_dialog"));
        dialog.getWindow().getAttributes().windowAnimations = MResource.getIdByName(activity,"style", "dialogAnim");
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Android requires window features to be requested before setContentView, so this call
        // must stay above it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(MResource.getIdByName(activity,"layout","dialog_gift"));
        dialog.setCancelable(true);
        likeImage = (ImageView) dialog.findViewById(MResource.getIdByName(activity,"id", "img_new_like"));
        shareImage = (ImageView) dialog.findViewById(MResource.getIdByName(activity, "id","img_new_share"));
        inviteImage = (ImageView) dialog.findViewById(MResource.getIdByName(activity,"id", "img_new_invite"));
        titleLayout = (LinearLayout) dialog.findViewById(MResource.getIdByName(activity,"id", "gift_title"));
        viewPager = (ViewPager) dialog.findViewById(MResource.getIdByName(activity,"id", "viewpager_gift"));
        likeButton = (RelativeLayout) dialog.findViewById(MResource.getIdByName(activity,"id", "btn_like"));
        shareButton = (RelativeLayout) dialog.findViewById(MResource.getIdByName(activity,"id", "btn_share"));
        inviteButton = (RelativeLayout) dialog.findViewById(MResource.getIdByName(activity,"id", "btn_invite"));
        cancelButton = (Button) dialog.findViewById(MResource.getIdByName(activity,"id", "btn_cancel"));
        // The adapter starts empty; its pages are added later in the posted runnable.
        adapter = new LayoutPagerAdapter(activity);
        likeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        inviteButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Pages need the measured title width, so build them after layout
        titleLayout.post(new Runnable() {
            @Override
            public void run() {
                // Pages are added in like, share, invite order, which matches the indices 0, 1 and
                // 2 that onClick passes to setCurrentItem.
                adapter.addLayout(new UILikeLayout(activity,serverId,roleId,sdkUid,cText, titleLayout.getWidth()));
                adapter.addLayout(new UIShareLayout(activity,serverId,roleId,sdkUid,cText, titleLayout.getWidth()));
                adapter.addLayout(new UIInviteLayout(activity,serverId,roleId,sdkUid,cText, titleLayout.getWidth()));
                // The adapter is attached only after all three pages are added, so the pager sees
                // three pages from its first layout.
                viewPager.setAdapter(adapter);
            }
        });
        dialog.show();

    }

    @Override
    public void onClick(View view) {
        // Each branch looks the id up by name again on every click. The chosen tab gets its
        // "click" drawable and the other two get "normal". For example, tapping share selects page
        // 1, and only share shows the click background.
        if(view.getId() == MResource.getIdByName(activity,"id", "btn_like")){
            viewPager.setCurrentItem(0);
            likeButton.setBackgroundResource(MResource.getIdByName(activity,"drawable", "like_gift_click"));
            shareButton.setBackgroundResource(MResource.getIdByName(activity,"drawable", "share_gift_normal"));
            inviteButton.setBackgroundResource(MResource.getIdByName(activity,"drawable", "invite_gift_normal"));
        }else if( view.getId() == MResource.getIdByName(activity,"id", "btn_share")){
            viewPager.setCurrentItem(1);
            likeButton.setBackgroundResource(MResource.getIdByName(activity,"drawable", "like_gift_normal"));
            shareButton.setBackgroundResource(MResource.getIdByName(activity,"drawable", "share_gift_click"));
            inviteButton.setBackgroundResource(MResource.getIdByName(activity,"drawable", "invite_gift_normal"));
        }else if( view.getId() == MResource.getIdByName(activity,"id", "btn_invite")){
            viewPager.setCurrentItem(2);
            likeButton.setBackgroundResource(MResource.getIdByName(activity,"drawable", "like_gift_normal"));
            shareButton.setBackgroundResource(MResource.getIdByName(activity,"drawable", "share_gift_normal"));
            inviteButton.setBackgroundResource(MResource.getIdByName(activity,"drawable", "invite_gift_click"));
        }else if(view.getId() == MResource.getIdByName(activity,"id", "btn_cancel")){
            // Back-key cancel also closes the dialog, since it was made cancelable in show().
            dialog.dismiss();
        }
    }

    /**
     * "isLiked" defaults to "1", so the like badge shows when nothing is saved. "fbshare" and
     * "fbinvite" default to "0", so their badges stay hidden unless "1" was stored.
     */
    private void refreshIcons() {
        if(SpUtil.get(activity, "isLiked", "1").equals("1")){
            likeImage.setVisibility(View.VISIBLE);
        }else{
            likeImage.setVisibility(View.GONE);
        }
        if(SpUtil.get(activity,"fbshare","0").equals("1")){
            shareImage.setVisibility(View.VISIBLE);
        }else{
            shareImage.setVisibility(View.GONE);
        }
        if(SpUtil.get(activity,"fbinvite","0").equals("1")){
            inviteImage.setVisibility(View.VISIBLE);
        }else{
            inviteImage.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the game id, client secret, uid, server id, role id and Ctext to the configured like
     * URL. A failed request does nothing, so the badges keep their initial layout visibility.
     */
    private void loadGiftInfo() {
        HashMap<String,String> params = new HashMap<>();
        params.put("Client_id", GameConfig.getInstance(activity).gameId);
        params.put("Client_secret", GameConfig.getInstance(activity).clientSecret);
        params.put("uid", sdkUid);
        params.put("serverid", serverId);
        params.put("roleid", roleId);
        params.put("Ctext",cText);
        HttpUtil.post(GameConfig.getInstance(activity).fbLikeUrl, params, new HttpCallback() {
            @Override
            public void onSuccess(String response, int id) {
                parseGiftInfo(response);
            }

            @Override
            public void onFailure(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * An empty reply is ignored, and malformed JSON is caught and only printed. optString yields
     * an empty string for absent keys, so missing fields never match any case below.
     */
    private void parseGiftInfo(String response) {
        if(!(TextUtils.isEmpty(response))){
            try {
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.optString("Status");
                String code = jsonObject.optString("Code");
                String invite = jsonObject.optString("Invite");
                String share = jsonObject.optString("Share");
                explain = jsonObject.optString("Explain");
                likeLink = jsonObject.optString("Likelink");
                // Status "0" leaves every badge unchanged. Statuses "1" and "2" apply the same
                // rules, and badges are only ever made visible here, never hidden. For example,
                // {"Status":"1","Invite":"3","Share":"1"} shows the invite badge, leaves share
                // unchanged, and shows the like badge when "isLiked" is unset.
                if("0".equals(status)){
                }else if("1".equals(status)){
                    // Invite values "2" and "3" both turn the invite badge on.
                    if(!TextUtils.isEmpty(invite) && (invite.equals("2") ||invite.equals("3"))){
                        inviteImage.setVisibility(View.VISIBLE);
                    }
                    if(!TextUtils.isEmpty(share) && share.equals("2")){
                        shareImage.setVisibility(View.VISIBLE);
                    }
                    // The like badge depends on the saved flag rather than on the reply.
                    if(SpUtil.get(activity, "isLiked", "1").equals("1")){
                        likeImage.setVisibility(View.VISIBLE);
                    }
                }else if("2".equals(status)){
                    if(!TextUtils.isEmpty(invite) && (invite.equals("2") ||invite.equals("3"))){
                        inviteImage.setVisibility(View.VISIBLE);
                    }
                    if(!TextUtils.isEmpty(share) && share.equals("2")){
                        shareImage.setVisibility(View.VISIBLE);
                    }
                    if(SpUtil.get(activity, "isLiked", "1").equals("1")){
                        likeImage.setVisibility(View.VISIBLE);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
