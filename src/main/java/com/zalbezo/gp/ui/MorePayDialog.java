/*
 * Shows a payment web page inside a dialog and, when the user leaves it, asks the server which
 * payments the user made and records them. Constructing the object, or calling start, builds and
 * shows the dialog at once, and show() loads a page URL built from the game, server, user and role
 * ids. The flow can end through the cancel button, through the back key when the page has no
 * history, or through the page calling closeJs() on the "ncp" JavaScript bridge. Each of these
 * paths runs queryPayCount, whose response goes to handleResult, which records any payments and
 * dismisses the dialog.
 */
package com.zalbezo.gp.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.zalbezo.gp.api.GameConfig;
import com.zalbezo.gp.utils.HttpCallback;
import com.zalbezo.gp.utils.HttpUtil;
import com.zalbezo.gp.utils.JsonUtil;
import com.zalbezo.gp.utils.LogUtil;
import com.zalbezo.gp.utils.LoginCache;
import com.zalbezo.gp.utils.MResource;
import com.zalbezo.gp.utils.Md5Utils;
import com.zalbezo.gp.utils.SpUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MorePayDialog {
    private Activity activity;
    private Dialog dialog;
    private Button cancelButton;
    private WebView webView;
    private ProgressBar progressBar;
    private WebSettings webSettings;
    private String  roleId,userId,gameId,serverId,ctext;
    private ImageView logoImage;
    /**
     * Stores the ids that are used both in the page URL and in the later payment query; gameId
     * comes from GameConfig rather than from the caller.
     */
    public MorePayDialog(Activity activity, String serverId, String roleId, String userId, String ctext){
        this.activity = activity;
        this.gameId = GameConfig.getInstance(this.activity).gameId;
        this.userId = userId;
        this.roleId = roleId;
        this.serverId = serverId;
        this.ctext = ctext;
        show();
    }

    public void show() {
        dialog =new  Dialog(activity, MResource.getIdByName(activity, "style", "custom_dialog"));
        dialog.getWindow().getAttributes().windowAnimations = MResource.getIdByName(activity, "style", "dialogAnim");
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(MResource.getIdByName(activity, "layout", "dialog_molpay"));
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first back event counts, so auto-repeat events from a held key are
                // ignored. While the page has history, back navigates within it and both the down
                // and up events are consumed, so the dialog stays open.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    if (webView != null && webView.canGoBack()) {
                        if (event.getAction() == KeyEvent.ACTION_UP)
                            webView.goBack();
                        return true;
                    }
                    // With no page history left, the query fires on key release, and returning
                    // false leaves the event to the dialog's default back handling.
                    if(event.getAction()==KeyEvent.ACTION_UP){
                        LogUtil.d("postCountPayTask");
                        queryPayCount(gameId,userId);
                    }
                }
                return false;
            }
        });
        dialog.show();
        cancelButton =dialog.findViewById(MResource.getIdByName(activity,"id","btn_cancel"));
        webView =dialog.findViewById(MResource.getIdByName(activity,"id","web_molpay"));
        progressBar =dialog.findViewById(MResource.getIdByName(activity,"id","web_progress"));
        logoImage = (ImageView)dialog.findViewById(MResource.getIdByName(activity, "id", "morelogo"));
        // The logo is hidden only when the stored cnpaymentflag preference is exactly "1"; a
        // missing value falls back to "0", which shows it.
        if(SpUtil.get(activity,"cnpaymentflag","0").equals("1")){
            logoImage.setVisibility(View.GONE);
        }else {
            logoImage.setVisibility(View.VISIBLE);
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled so that repeated taps do not send several queries. It is re-enabled
                // only when the request fails, because handleResult dismisses the dialog after any
                // parsable response.
                cancelButton.setClickable(false);
                queryPayCount(gameId,userId);
            }
        });
        // Before KitKat, automatic image loading starts off and onPageFinished switches it on, so
        // the page text renders before its images are fetched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Kitkat 4.4,webView 默认加载图片
            webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            // 图片不自动加载
            webView.getSettings().setLoadsImagesAutomatically(false);
        }

        webView.requestFocusFromTouch();
        webSettings =webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Exposes JsBridge to page scripts under the name "ncp", so the payment page can call
        // ncp.closeJs() to end the flow.
        webView.addJavascriptInterface(new JsBridge(), "ncp");
        webSettings.setBuiltInZoomControls(true);
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onReceivedError(WebView view,
                                        int errorCode,
                                        String description,
                                        String failingUrl)
            {
                Toast.makeText(activity,MResource.getIdByName(activity,"string","loading_error"),
                        Toast.LENGTH_SHORT).show();
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                if (!webView.getSettings().getLoadsImagesAutomatically())
                {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url,
                                      Bitmap favicon)
            {

                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Every link the page follows is loaded in this same WebView instead of leaving
                // the app, and the progress bar is shown again for it.
                progressBar.setVisibility(View.VISIBLE);
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onProgressChanged(WebView view, int newProgress)
            {
                progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
        // Caller-supplied values are percent-encoded with Uri.encode, while gameId from the config
        // is appended as is and ctype is fixed at 1.
        String url = "https://pay.example/index.php/Home/Index/index?gameid=" + gameId + "&serverid=" + Uri.encode(serverId) + "&uid=" + Uri.encode(userId)
                + "&roleid=" + Uri.encode(roleId) + "&ctype=1&Ctext=" + Uri.encode(ctext);
        LogUtil.d(url);
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_11_1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/53.0.2785.143 Safari/537.36");
        webView.loadUrl(url);
    }

    /**
     * 查询充值状态
     */
    public void queryPayCount(String gameid, String userid) {
        // Posts gameid, userid and a signature from Md5Utils.sign over those two values to the
        // configured userPayDataUrl. The response goes to handleResult, while a failure re-enables
        // the cancel button and shows a network error toast.
        Map<String, String> map = new HashMap<String, String>();
        map.put("gameid", gameid);
        map.put("userid", userid);

        map.put("sign", Md5Utils.sign(gameid, userid));
        LogUtil.d(Md5Utils.sign(gameid, userid));

        HttpUtil.post( GameConfig.getInstance(activity).userPayDataUrl,  map, new HttpCallback() {
            @Override
            public void onSuccess(String response, int id) {
                handleResult(response);
            }

            @Override
            public void onFailure(Call call, Exception e, int id) {
                cancelButton.setClickable(true);
                Toast.makeText(activity, MResource.getIdByName(activity, "string", "network_error"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Parses the payment query response. When Status is "1", each object in the Data array is
     * recorded through LoginCache with the top-level Userid plus that entry's amount and channel,
     * so a response with two Data entries records two payments. The dialog is dismissed after any
     * parsable response, whatever its Status, but a JSONException only prints the stack trace and
     * leaves the dialog open.
     */
    private void handleResult(String result){
        try {
            JSONObject jsonObject = new JSONObject(result);
            Map<String, String> map = JsonUtil.toMap(jsonObject);
            String  status = map.get("Status");
            if(status.equals("1")){
                JSONArray jsonArray = jsonObject.optJSONArray("Data");
                if(jsonArray.length()>0){
                    for (int i =0; i<jsonArray.length(); i++){
                        JSONObject obj =(JSONObject) jsonArray.get(i);
                        String amount =obj.optString("amount");
                        String channel =obj.optString("channel");
                        LogUtil.d("amount="+amount+"channel"+channel);
                        LoginCache.getInstance().recordPayment(activity,jsonObject.optString("Userid"),amount,channel);
                     }
                 }
            }
            LogUtil.d(jsonObject.toString());
            dialog.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 提供对外显示充值窗口的方法
     */
    public static void start(Activity activity, String serverId, String roleId, String userId, String ctext) {
        // No reference to the instance needs to be kept, because the constructor already shows the
        // dialog.
        new MorePayDialog(activity, serverId, roleId, userId, ctext);
    }

    final class JsBridge {
        @JavascriptInterface
        public void closeJs() {
            queryPayCount(gameId,userId);
        }

    }
}
