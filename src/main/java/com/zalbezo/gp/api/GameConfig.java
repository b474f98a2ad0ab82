/*
 * Holds the game's settings and the server addresses built from them as one process-wide instance.
 * The first getInstance call reads each value once from a string resource looked up by name
 * through MResource, and appends fixed paths to the zalbezo_url base. Later calls only replace the
 * stored application context. setListener then uses that context to build a GooglePayManager and
 * hands it to the listener.
 */
package com.zalbezo.gp.api;

import android.content.Context;

import com.zalbezo.googlepay.GooglePayManager;
import com.zalbezo.gp.listener.InitListener;
import com.zalbezo.gp.utils.MResource;
import com.zalbezo.gp.utils.ZalbeZoUtil;

/**
 * 游戏配置 (res/values 的 zalbezo_* 字符串) 与服务器接口地址
 */
public class GameConfig {
    private static GameConfig instance = null;

    public String gameId;
    public String clientSecret;
    public String gmKey;
    public String currencyCode;
    public String wechatAppId;

    public String regUrl;
    public String authorizeUrl;
    public String googleLoginUrl;
    public String twitterLoginUrl;
    public String checkFacebookUrl;
    public String storeFacebookUrl;
    public String localCurrencyUrl;
    public String activeInfoUrl;
    public String upgradeUrl;
    public String pushHdInfoUrl;
    public String getPwdUrl;
    public String payBlUrl;
    public String googleVerificationUrl;
    public String payCallbackUrl;
    public String checkGooglePayUrl;
    public String paymentFixUrl;
    public String userPayDataUrl;
    public String fbLikeUrl;
    private Context context;

    /**
     * Synchronized so that two first calls cannot build two instances. Storing the application
     * context rather than an activity keeps the singleton from holding on to a screen.
     */
    public static synchronized GameConfig getInstance(Context context) {
        if (instance == null) {
            instance = new GameConfig(context.getApplicationContext());
        }
        // Replaced on every call, so setListener uses the context from the most recent
        // getInstance.
        instance.context = context.getApplicationContext();
        return instance;
    }

    private GameConfig(Context context) {
        gameId = getString(context, "zalbezo_id");
        clientSecret = getString(context, "zalbezo_client_secret");
        gmKey = getString(context, "zalbezo_gm_key");
        currencyCode = getString(context, "currency_code");
        wechatAppId = ZalbeZoUtil.getDatainfo(context, "wechatAppId");

        // Each address is this base plus a fixed path: a base B gives regUrl B + "/user/register".
        // No slash is added or trimmed, so a base that ends in a slash gives a double slash.
        String url = getString(context, "zalbezo_url");
        regUrl = url + "/user/register";
        authorizeUrl = url + "/user/login";
        googleLoginUrl = url + "/user/googleLogin";
        twitterLoginUrl = url + "/user/twitterLogin";
        checkFacebookUrl = url + "/user/checkFacebook";
        storeFacebookUrl = url + "/user/storeFacebook";
        getPwdUrl = url + "/user/getPwd";
        localCurrencyUrl = url + "/game/localCurrency";
        activeInfoUrl = url + "/game/activeInfo";
        upgradeUrl = url + "/game/upgrade";
        pushHdInfoUrl = url + "/game/pushHdInfo";
        fbLikeUrl = url + "/game/fbLike";
        payBlUrl = url + "/pay/checkLock";
        googleVerificationUrl = url + "/pay/googleVerify";
        payCallbackUrl = url + "/pay/callback";
        checkGooglePayUrl = url + "/pay/checkGooglePay";
        paymentFixUrl = url + "/pay/fix";
        userPayDataUrl = url + "/pay/userPayData";
    }

    /** makes the payment manager (billing setup starts) and hands it to the listener */
    public void setListener(InitListener listener) {
        listener.onInit(new GooglePayManager(context));
    }

    private static String getString(Context context, String name) {
        return context.getString(MResource.getIdByName(context, "string", name));
    }
}
