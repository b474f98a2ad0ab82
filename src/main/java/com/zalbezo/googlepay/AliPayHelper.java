/*
 * Runs one Alipay app payment for one order. The constructor captures the order fields and the
 * game id from GameConfig. startAliPay posts them to payUrl to get a signed order string, and a
 * worker thread hands that string to the Alipay PayTask. The outcome comes back through handler on
 * the looper of the thread that built this object. There the status leads either to a success
 * toast, a payment record in LoginCache and listener.onSuccess, or to a failure toast and
 * listener.onFailed.
 */
package com.zalbezo.googlepay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.zalbezo.gp.alipay.AlipayAuthResult;
import com.zalbezo.gp.alipay.AlipayPayResult;
import com.zalbezo.gp.api.GameConfig;
import com.zalbezo.gp.listener.OnPayResultListener;
import com.zalbezo.gp.utils.HttpCallback;
import com.zalbezo.gp.utils.HttpUtil;
import com.zalbezo.gp.utils.LogUtil;
import com.zalbezo.gp.utils.LoginCache;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付宝支付帮助类
 */
public class AliPayHelper {
    /**
     * Signing endpoint shared by every instance; since it is public static and not final, changing
     * it redirects later startAliPay calls of all helpers.
     */
    public static String payUrl = "https://alipay.sdk-host.example/appPaySign.php";
    private Activity activity;
    private String gameId;
    private String serverId;
    private String roleId;
    private String uid;
    private String cpOrderId;
    private String amount;
    private String ctext;
    private String subject;
    private String sku;
    /**
     * Optional; when it is null the payment result still shows a toast, but nothing else is
     * notified, so set it before the result arrives.
     */
    private OnPayResultListener listener;


    public void setListener(OnPayResultListener listener) {
        this.listener = listener;
    }

    public AliPayHelper(Activity activity, String serverId, String roleId, String uid, String subject, String amount, String cpOrderId, String sku, String ctext) {
        this.activity = activity;
        // Read once here, so a game id changed in GameConfig afterwards is not seen by this
        // helper.
        this.gameId = GameConfig.getInstance(activity).gameId;
        this.serverId = serverId;
        this.roleId = roleId;
        this.uid = uid;
        this.cpOrderId = cpOrderId;
        this.amount = amount;
        this.ctext = ctext;
        this.subject = subject;
        this.sku = sku;
    }


    /**
     * 向服务端获取订单信息，之后调起支付宝支付
     */
    public void startAliPay() {
        // Key names and casing such as Ctext, Mode and cp_orderid go out exactly as written and
        // must match what the signing server reads.
        HashMap<String, String> params = new HashMap<>();
        params.put("gameid", gameId);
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
        // The response body is parsed as JSON on the worker thread below; on an HTTP failure only
        // a log line is written and the listener is never called.
        HttpUtil.post(payUrl, params, new HttpCallback() {
            @Override
            public void onSuccess(final String response, int id) {
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        // 构造PayTask 对象
                        try {
                            // payV2 below blocks until the user leaves the Alipay flow, which is
                            // why this work runs on its own thread and not inline.
                            PayTask alipay = new PayTask(activity);
                            LogUtil.d("response" + response);
                            JSONObject signJson = new JSONObject(response);
                            // optString does not throw on a missing key, so a response without
                            // orderinfo still reaches payV2; only unparsable JSON lands in the
                            // catch, and then no result is posted and no listener is called.
                            String orderInfo = signJson.optString("orderinfo");
                            LogUtil.d("orderinfo" + orderInfo);
                            // 调用支付接口，获取支付结果
                            Map<String, String> result = alipay.payV2(orderInfo, true);

                            Log.i("msp", result.toString());

                            // Posting the result map to handler moves the toasts and listener
                            // calls off this worker thread onto the handler's looper.
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            handler.sendMessage(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                };
                // 在子线程中调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            @Override
            public void onFailure(Call call, Exception e, int id) {
                LogUtil.d("aliAppPaySign" + e.toString());
            }
        });

    }

    // 支付宝回调标识
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;


    /**
     * Built with the no-argument constructor, so it dispatches on the looper of the thread that
     * constructs the helper; that thread needs a looper, such as the main thread's, for the toasts
     * to show.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    AlipayPayResult payResult = new AlipayPayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getMemo();
                    String resultStatus = payResult.getResultStatus();
                    // Any status other than "9000", including null when the map lacks it, takes
                    // the failure branch, because TextUtils.equals compares null without throwing.
                    LogUtil.d("resultInfo " + resultInfo + "resultStatus " + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                        // The payment is keyed as role_server_uid: for roleId "r1", serverId "s2"
                        // and uid "u3" the key is "r1_s2_u3", stored with the amount and the
                        // channel name aliPay.
                        LoginCache.getInstance().recordPayment(activity, roleId + "_" + serverId + "_" + uid, amount, "aliPay");
                        if (listener != null)
                            listener.onSuccess();
                    } else {
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                        if (listener != null)
                            listener.onFailed();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AlipayAuthResult authResult = new AlipayAuthResult((Map<String, String>) msg.obj, true);
                    // Authorization counts as successful only when both checks match; a status of
                    // "9000" with any other result code still shows the failure toast, and neither
                    // branch calls a listener.
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(activity,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(activity,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }

    };


}
