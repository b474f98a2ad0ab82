/*
 * Starts a WeChat app payment. startWeChatPay registers the configured app id, checks that the
 * installed WeChat supports payment and posts the order fields to payUrl for prepay parameters.
 * When the server answers with Status "1", it builds a PayReq from those parameters and sends it
 * to WeChat. The singleton holds no state, each call makes its own IWXAPI, and the payment outcome
 * is not reported back through this class.
 */
package com.zalbezo.googlepay;

import android.app.Activity;

import com.zalbezo.gp.api.GameConfig;
import com.zalbezo.gp.utils.HttpCallback;
import com.zalbezo.gp.utils.HttpUtil;
import com.zalbezo.gp.utils.LogUtil;
import com.zalbezo.gp.utils.SpUtil;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付helper
 */

public class WeChatPayHelper {
    // 微信支付url
    public static String payUrl = "https://weixin.sdk-host.example/appPaySign.php";


    private static WeChatPayHelper instance = null;

    public static WeChatPayHelper getInstance() {
        if (instance == null) {
            synchronized (WeChatPayHelper.class) {
                if (instance == null) {
                    instance = new WeChatPayHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Each call creates and registers a fresh IWXAPI with the wechatAppId from GameConfig before
     * anything else happens.
     */
    public void startWeChatPay(final Activity activity, final String serverId, String roleId, String uid, String subject, String amount, String cpOrderId, String sku, String ctext) {
        final IWXAPI api = WXAPIFactory.createWXAPI(activity, GameConfig.getInstance(activity).wechatAppId);
        api.registerApp(GameConfig.getInstance(activity).wechatAppId);
        // When WeChat reports a supported API level below the pay minimum, the method ends without
        // a server request or any message to the user.
        boolean wxSupport = api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
        // 先向服务端获取预支付参数，之后调起微信支付
        if (wxSupport) {
            HashMap<String, String> params = new HashMap<>();
            params.put("gameid", GameConfig.getInstance(activity).gameId);
            params.put("serverid", serverId);
            params.put("roleid", roleId);
            params.put("uid", uid);
            params.put("cp_orderid", cpOrderId);
            params.put("amount", amount);
            params.put("Ctext", ctext);
            params.put("subject", subject);
            params.put("sku", sku);
            params.put("Mode", "");
            params.put("ctype", "");
            // The amount is saved before the request, so the stored value reflects the latest
            // attempt even if the server call fails.
            SpUtil.put(activity, "amount", amount);
            HttpUtil.post(payUrl, params, new HttpCallback() {


                @Override
                public void onSuccess(final String jsonstr, int id) {
                    LogUtil.d("wxpay :" + jsonstr);
                    try {
                        JSONObject wxpay = new JSONObject(jsonstr);
                        // Any other Status, a network failure or JSON that cannot be parsed ends
                        // quietly with no request sent.
                        if (wxpay.optString("Status").equals("1")) {
                            // Each field is copied one to one from the server JSON; optString
                            // leaves a field blank instead of throwing when its key is missing.
                            PayReq request = new PayReq();
                            request.appId = wxpay.optString("appid");
                            request.partnerId = wxpay.optString("partnerid");
                            request.prepayId = wxpay.optString("prepayid");
                            request.nonceStr = wxpay.optString("noncestr");
                            request.timeStamp = wxpay.optString("timestamp");
                            request.packageValue = wxpay.optString("package");
                            request.sign = wxpay.optString("sign");
                            // sendReq only hands the request to the WeChat app; its outcome is not
                            // returned to this method.
                            api.sendReq(request);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call call, Exception e, int id) {

                }
            });
        }
    }


}
