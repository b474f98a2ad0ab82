/*
 * Wraps the SDK's server calls for account registration, native, Google and Twitter login,
 * Facebook binding and profile upload, password recovery, pay-lock checks, currency and
 * feature-switch lookups, update prompts and device-info upload. Each public method builds a form
 * map, posts it through HttpUtil to a URL held by GameConfig, and parses the JSON reply inside an
 * HttpCallback. The result goes either to the caller's listener or into SpUtil preferences. Flows
 * share that stored state: uploadDeviceInfo saves android_device_id, which checkPay later signs
 * with, and getActiveInfo saves switch flags that the is...Enabled helpers read back. Request
 * signatures are MD5 hashes of concatenated fields, in some calls taken over the AES output of
 * encrypt.
 */
package com.zalbezo.gp.api;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.zalbezo.gp.listener.FacebookBindListener;
import com.zalbezo.gp.listener.FindMyWordListener;
import com.zalbezo.gp.listener.GoogleLoginCallback;
import com.zalbezo.gp.listener.LoginCallback;
import com.zalbezo.gp.listener.OnActiveListener;
import com.zalbezo.gp.listener.OnInitListener;
import com.zalbezo.gp.listener.RegisterListener;
import com.zalbezo.gp.listener.TwitterLoginCallback;
import com.zalbezo.gp.model.FacebookUser;
import com.zalbezo.gp.ui.CustomDialog;
import com.zalbezo.gp.utils.AesUtil;
import com.zalbezo.gp.utils.ZalbeZoUtil;
import com.zalbezo.gp.utils.HttpCallback;
import com.zalbezo.gp.utils.HttpUtil;
import com.zalbezo.gp.utils.LogUtil;
import com.zalbezo.gp.utils.Md5Utils;
import com.zalbezo.gp.utils.SpUtil;
import com.zalbezo.gp.utils.StatsReporter;
import com.zalbezo.gp.utils.TimeUtil;
import com.facebook.AccessToken;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.nostra13.universalimageloader.utils.L;
import com.twitter.sdk.android.core.TwitterSession;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton holding no per-call state, so one instance can serve concurrent requests;
 * every method takes the Context it needs as an argument.
 */
public class ApiClient {
    private static ApiClient instance = null;

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each building an instance.
     */
    public static ApiClient getInstance() {
        if (ApiClient.instance == null) {
            synchronized (ApiClient.class) {
                if (ApiClient.instance == null) {
                    ApiClient.instance = new ApiClient();
                }
            }
        }
        return ApiClient.instance;
    }

    /**
     * Asks the server whether this user and role are pay-locked and records a positive answer in
     * preferences. Nothing is returned and no callback is taken, so callers learn the result only
     * by reading SpUtil under the uid key afterwards.
     */
    public void checkPay(final Context context, String roleid, final String uid) {
        HashMap map = new HashMap();
        // The empty-string prefix turns the stored Object into a String. If uploadDeviceInfo has
        // never saved a device id, the default is used both as hdid and inside the signature, so
        // the request is still sent.
        String android_device_id = "" + SpUtil.get(context, "android_device_id", "");
        String currentTime = "" + System.currentTimeMillis();
        // The signature order is gameId, device id, roleid, time in milliseconds, uid,
        // clientSecret, and the server must concatenate in the same order. For example, gameId
        // "7", device "d", roleid "r1", time "1000", uid "u9" and secret "k" give MD5 of
        // "7dr11000u9k". The secret travels only inside this hash and is never a form field.
        String s = GameConfig.getInstance(context).gameId + android_device_id + roleid + currentTime + uid +
                GameConfig.getInstance(context).clientSecret;
        map.put("gameid", GameConfig.getInstance(context).gameId);
        map.put("userid", uid);
        map.put("roleid", roleid);
        map.put("hdid", android_device_id);
        map.put("time", currentTime);
        map.put("sign", Md5Utils.md5(s));

        LogUtil.d("aesString" + map);
        LogUtil.d("MD5Utils" + Md5Utils.md5(s));
        HttpUtil.post(GameConfig.getInstance(context).payBlUrl, map, new HttpCallback() {
            @Override
            public void onSuccess(String response, int id) {
                try {
                    LogUtil.d("checkPay response:" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("Status");
                    String islock = jsonObject.optString("Islock");
                    // Both fields must be "1". optString yields "" for a missing key, so an absent
                    // Status or Islock counts as not locked and nothing is written.
                    if (status.equals("1") && islock.equals("1")) {
                        // The uid itself is used as the preference key, holding "1", while
                        // "locktime" is a single shared key. A later lock for another uid
                        // therefore overwrites the time but keeps separate per-uid flags.
                        SpUtil.put(context, "locktime", TimeUtil.getInstance().currentTime());
                        SpUtil.put(context, uid, islock);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network failures write nothing, so a previously stored lock flag stays as it was.
            @Override
            public void onFailure(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Creates an account. The listener gets the server Uid when Status is "1" and Code is "100".
     * Otherwise onFailure receives either the server's Code string or an exception's text, so
     * callers must handle both kinds of argument. The password is put into the form as given,
     * whereas nativeLogin passes it through encrypt.
     */
    public void register(final Context context, String clientid, String clientsecret, String username, String password, String email,
            final RegisterListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("Username", username);
        params.put("Password", password);
        params.put("Email", email);
        params.put("Os", "1");
        params.put("Client_id", clientid);
        params.put("Client_secret", clientsecret);

        HttpUtil.post(GameConfig.getInstance(context).regUrl, params, new HttpCallback() {
            @Override
            public void onSuccess(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString, unlike optString, throws when Status or Code is missing. A reply
                    // without them therefore reaches onFailure with the JSONException text rather
                    // than a code.
                    String status = jsonObject.getString("Status");
                    String code = jsonObject.getString("Code");

                    if ("1".equals(status) && "100".equals(code)) {
                        String uid = jsonObject.optString("Uid");
                        listener.onSuccess(uid);
                    } else {
                        listener.onFailure(code);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onFailure(e.toString());
                }
            }

            @Override
            public void onFailure(Call call, Exception e, int id) {
                listener.onFailure(e.toString());
            }
        });

    }

    /**
     * Logs in with username and password and reports the Uid through the same Status "1" and Code
     * "100" rule that register uses.
     */
    public void nativeLogin(final Context context, String clientid, String clientsecret, String username, String password,
            final LoginCallback listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("Client_id", clientid);
        params.put("Client_secret", clientsecret);
        params.put("Username", username);
        // encrypt returns "" when AES fails, so the request is still sent, with an empty password,
        // instead of failing on the device.
        params.put("Password", encrypt(password));

        HttpUtil.post(GameConfig.getInstance(context).authorizeUrl, params, new HttpCallback() {
            @Override
            public void onSuccess(String response, int id) {
                LogUtil.d("原生登录接口:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("Status");
                    String code = jsonObject.getString("Code");
                    // Uid is read with optString before the status test, so a successful reply
                    // without Uid hands the listener "" rather than throwing.
                    String uid = jsonObject.optString("Uid");

                    if ("1".equals(status) && "100".equals(code)) {
                        listener.onSuccess(uid);
                    } else {
                        listener.onFailure(code);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onFailure(e.toString());
                }
            }

            @Override
            public void onFailure(Call call, Exception e, int id) {
                listener.onFailure(e.toString());
            }
        });
    }

    /**
     * Exchanges a Google sign-in account for an SDK uid. The time here is in seconds, not
     * milliseconds as in checkPay. The sign is MD5 of the trimmed AES text of account id, gameId
     * and time, in that order. If encrypt fails, the sign is computed from an empty string and the
     * request still goes out.
     */
    public void googleLogin(final Context context, final String gameId, GoogleSignInAccount account,
            final GoogleLoginCallback callback) {
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        HashMap map = new HashMap();
        String s = account.getId() + gameId + time;

        String aesString = encrypt(s);
        LogUtil.d("aesString" + aesString);
        map.put("userid", account.getId());
        map.put("usermail", account.getEmail());
        map.put("gameid", gameId);
        map.put("time", time);
        // trim removes surrounding whitespace from the encrypted text before hashing, so the hash
        // covers only the cipher text itself.
        map.put("sign", Md5Utils.md5(aesString.trim()));

        HttpUtil.post(GameConfig.getInstance(context).googleLoginUrl, map, new HttpCallback() {
            @Override
            public void onSuccess(String response, int id) {
                LogUtil.d("谷歌登录接口: " + response);
                try {
                    JSONObject obj = new JSONObject(response);
                    String status = obj.optString("Status");
                    String isnew = obj.optString("isnew");
                    String uid = obj.optString("Sdkuid");
                    // Only Status is checked. isnew is passed on as the raw string, "" when
                    // absent, and a rejected login hands the whole response body to onFailure.
                    if (status.equals("1")) {
                        callback.onSuccess(uid, isnew);
                    } else {
                        callback.onFailure(response);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure(e.toString());
                }

            }

            @Override
            public void onFailure(Call call, Exception e, int id) {
                callback.onFailure(e.toString());
            }
        });
    }

    /**
     * Same flow as googleLogin for a Twitter session. The signed string is user name, user id,
     * gameId and seconds, and the form keys (userName, userID, gameID) and the reply's new-user
     * key Is_new differ in spelling from the Google call.
     */
    public void twitterLogin(final Context context, final String gameId, TwitterSession session,
            final TwitterLoginCallback callback) {
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        HashMap map = new HashMap();
        String s = session.getUserName() + session.getUserId() + gameId + time;

        String aesString = encrypt(s);
        map.put("userName", session.getUserName());
        // getUserId returns a number; adding "" turns it into its decimal string, the same text
        // that went into the signed string.
        map.put("userID", session.getUserId() + "");
        map.put("gameID", gameId);
        map.put("time", time);
        map.put("sign", Md5Utils.md5(aesString.trim()));

        HttpUtil.post(GameConfig.getInstance(context).twitterLoginUrl, map, new HttpCallback() {
            @Override
            public void onSuccess(String response, int id) {

                LogUtil.d("推特登录接口: " + response);
                try {
                    JSONObject obj = new JSONObject(response);
                    String status = obj.optString("Status");
                    String is_new = obj.optString("Is_new");
                    String uid = obj.optString("Sdkuid");
                    if (status.equals("1")) {
                        callback.onSuccess(uid, is_new);
                    } else {
                        callback.onFailure(response);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure(e.toString());
                }
            }

            @Override
            public void onFailure(Call call, Exception e, int id) {
                callback.onFailure(e.toString());
            }
        });
    }

    /**
     * Two-step binding. The first step is a Graph API GET of the ids this Facebook user has across
     * the business's apps, which requires a current Facebook access token because the token is
     * dereferenced directly. The second step posts those ids to the game server. The listener is
     * called once, from whichever step fails first or from the final reply.
     */
    public void bindFacebook(final Context context, final String clientid, final String clientsecret,
            final FacebookBindListener listener) {

        String url = ZalbeZoUtil.getDatainfo(context, "facebook_graph_url") + "/me/ids_for_business?access_token=" +
                AccessToken.getCurrentAccessToken().getToken();
        LogUtil.d("AccessToken===***");
        HttpUtil.get(url, new HttpCallback() {
            @Override
            public void onSuccess(String response, int id) {

                // The map is built inside the callback so it can be filled from the Graph reply.
                // Entry i adds fb_id_i and app_id_i; two entries give fb_id_0, app_id_0, fb_id_1
                // and app_id_1 next to the client fields. An empty data array sends only Client_id
                // and Client_secret.
                final Map<String, String> map = new HashMap<>();
                map.put("Client_id", clientid);
                map.put("Client_secret", clientsecret);
                try {
                    JSONObject obj = new JSONObject(response);
                    JSONArray array = obj.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.optJSONObject(i);
                        String fb_id = object.optString("id");
                        map.put("fb_id_" + i, fb_id);

                        JSONObject app = object.optJSONObject("app");
                        String appId = app.optString("id");
                        map.put("app_id_" + i, appId);
                    }
                    // The second request is issued from inside the first request's success
                    // callback, so it starts only after the Graph reply has been parsed.
                    HttpUtil.post(GameConfig.getInstance(context).checkFacebookUrl, map, new HttpCallback() {
                        @Override
                        public void onSuccess(String response, int id) {
                            LogUtil.i("关联Facebook接口： " + response);
                            // A null body calls neither listener method, so the caller hears
                            // nothing in that case.
                            if (response != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    String status = jsonObject.optString("Status");
                                    // This endpoint signals success with Status "2", not the "1"
                                    // used elsewhere. StatsReporter is given the same map that was
                                    // posted, and it runs before the listener's onSuccess.
                                    if ("2".equals(status)) {
                                        String uid = jsonObject.optString("Uid");
                                        String isFirstBind = jsonObject.optString("Is_new");
                                        new StatsReporter(context.getApplicationContext(), map).report();
                                        listener.onSuccess(uid, isFirstBind);
                                    } else {
                                        listener.onFailure(response);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    listener.onFailure(e.toString());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call call, Exception e, int id) {
                            listener.onFailure(e.toString());
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onFailure(e.toString());
                }
            }

            @Override
            public void onFailure(Call call, Exception e, int id) {
                listener.onFailure(e.toString());
            }
        });

    }

    /**
     * Fire-and-forget upload of a Facebook profile; the reply is only logged. Client_id,
     * Client_secret, id and Os are always put, while each optional profile field is added only
     * when its getter returns non-null. Keys absent from the form are therefore simply missing,
     * not sent as empty values.
     */
    public void uploadFacebookUser(final Context context, FacebookUser user) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Client_id", user.getGameId());
        map.put("Client_secret", user.getClientSecret());
        map.put("id", user.getId());
        map.put("Os", "1");
        if (user.getEmail() != null) {
            map.put("email", user.getEmail());
        }
        if (user.getFirstName() != null) {
            map.put("first_name", user.getFirstName());
        }
        if (user.getGender() != null) {
            map.put("gender", user.getGender());
        }
        if (user.getLastName() != null) {
            map.put("last_name", user.getLastName());
        }
        if (user.getLink() != null) {
            map.put("link", user.getLink());
        }
        if (user.getLocale() != null) {
            map.put("locale", user.getLocale());
        }
        if (user.getName() != null) {
            map.put("name", user.getName());
        }
        if (user.getTimezone() != null) {
            map.put("timezone", user.getTimezone());
        }
        if (user.getVerified() != null) {
            map.put("verified", user.getVerified());
        }
        if (user.getUpdatedTime() != null) {
            map.put("updated_time", user.getUpdatedTime());
        }
        HttpUtil.post(GameConfig.getInstance(context).storeFacebookUrl, map, new HttpCallback() {
            @Override
            public void onSuccess(String response, int id) {
                LogUtil.d("FACEBOOK_STORE" + response);
            }

            @Override
            public void onFailure(Call call, Exception e, int id) {
                LogUtil.d("FACEBOOK_STORE error" + e);
            }
        });
    }

    /**
     * Fetches the game's local-currency mode and stores it under "localc" for other code to read.
     * No listener is taken, and parse or network errors leave the previous value in place.
     */
    public void getLocalCurrency(Context context, String gameid) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("gameid", gameid);
        params.put("isios", "0");
        HttpUtil.post(GameConfig.getInstance(context).localCurrencyUrl, params, new HttpCallback() {
            @Override
            public void onSuccess(String response, int id) {
                LogUtil.i("货币类型接口： " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("Status");
                    if ("1".equals(status)) {
                        String code = jsonObject.optString("Code");
                        // Only Code "1", "2" or "0" is copied. Any other code under Status "1"
                        // leaves the stored value unchanged.
                        if ("1".equals(code)) {
                            SpUtil.put(context, "localc", "1");
                        } else if ("2".equals(code)) {
                            SpUtil.put(context, "localc", "2");
                        } else if ("0".equals(code)) {
                            SpUtil.put(context, "localc", "0");
                        }
                    } else if ("0".equals(status)) {
                        SpUtil.put(context, "localc", "1");
                        LogUtil.i("检测不到local失败 ");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Exception e, int id) {
                LogUtil.i("获取getlocalcurrency失败" + e.getMessage());
            }
        });
    }

    /**
     * 获取fb/pay/rate等开关并保存
     */
    public void getActiveInfo(final Context context, String gameid, String gamekey, String serverid,
            String roleid, String uid, final OnActiveListener listener) {
        // The request carries the app's version name alongside the game, server, role and user
        // identifiers.
        HashMap map = new HashMap();
        map.put("gameid", gameid);
        map.put("gamekey", gamekey);
        map.put("uid", uid);
        map.put("serverid", serverid);
        map.put("roleid", roleid);
        map.put("version", ZalbeZoUtil.getVersionName(context));
        LogUtil.d("map" + map);
        HttpUtil.post(GameConfig.getInstance(context).activeInfoUrl, map, new HttpCallback() {
            @Override
            public void onSuccess(String response, int id) {
                LogUtil.d("getActiveinfo response:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("Status");
                    String fbshare = jsonObject.optString("Share");
                    String fbinvite = jsonObject.optString("Invite");
                    String fblike = jsonObject.optString("Like");
                    String cnpaymentflag = jsonObject.optString("cnpaymentflag");
                    String rateflag = jsonObject.optString("rateflag");
                    String paymentflag = jsonObject.optString("paymentflag");
                    String fbflag = jsonObject.optString("fbflag");
                    // Flags are stored only when Status is "1". Each uses optString, so a field
                    // missing from the reply is stored as "" and then reads as disabled in the
                    // helpers below.
                    if (status.equals("1")) {
                        SpUtil.put(context, "fbshare", fbshare);
                        SpUtil.put(context, "fbinvite", fbinvite);
                        SpUtil.put(context, "fblike", fblike);
                        SpUtil.put(context, "cnpaymentflag", cnpaymentflag);
                        SpUtil.put(context, "rateflag", rateflag);
                        SpUtil.put(context, "paymentflag", paymentflag);
                        SpUtil.put(context, "fbflag", fbflag);
                        if (listener != null) {
                            // The four arguments are read back from preferences through the
                            // helpers rather than from the reply. isFacebookActionDone reads
                            // fbshare, fbinvite and isLiked, so the fblike value just saved does
                            // not affect the third argument. cnpaymentflag is stored but read by
                            // none of these helpers.
                            listener.onSuccess(isFacebookEnabled(context), isPaymentEnabled(context),
                                    isFacebookActionDone(context), isRateEnabled(context));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The listener is not called on network failure, on a non-"1" status or on a parse
            // error. Callers receive onSuccess or nothing.
            @Override
            public void onFailure(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Checks for a newer build and may show an update dialog. The listener gets onSuccess whenever
     * Status is "1", whether or not a dialog is shown, and onFailure on any other status, a parse
     * error or a network error.
     */
    public void checkUpdate(final Context context, final OnInitListener listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("gameid", GameConfig.getInstance(context).gameId);
        map.put("version", ZalbeZoUtil.getVersionName(context));
        map.put("currentbuildid", context.getPackageName());
        map.put("isios", "0");
        HttpUtil.post(GameConfig.getInstance(context).upgradeUrl, map, new HttpCallback() {
            @Override
            public void onSuccess(String response, int id) {
                try {
                    JSONObject obj = new JSONObject(response);
                    String status = obj.optString("Status");
                    final String desc = obj.optString("uprDesc");
                    final String buildid = obj.optString("urlBuildid");
                    String switchOnOff = obj.optString("switch");
                    final String isUpdate = obj.optString("isUpdate");
                    if (status.equals("1")) {
                        // The dialog appears only when switch is "1". With Status "1" and switch
                        // "0", initialisation simply continues.
                        if (switchOnOff.equals("1")) {
                            CustomDialog.Builder dialogBuilder = new CustomDialog.Builder(context);
                            dialogBuilder.setMessage(desc);
                            dialogBuilder.setPositiveButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // urlBuildid is treated as a full web address when it has an
                                    // http or https scheme, and otherwise as a package name to
                                    // open in the Play Store app.
                                    if (buildid.startsWith("http://") || buildid.startsWith("https://")) {
                                        Uri uri = Uri.parse(buildid);
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        context.startActivity(intent);
                                    } else {
                                        Uri uri = Uri.parse("market://details?id=" + buildid);
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        intent.setPackage("com.android.vending");
                                        // If the Play Store app cannot take the market intent, the
                                        // exception is caught and the same package page is opened
                                        // through the web store URL instead.
                                        try {
                                            context.startActivity(intent);
                                        } catch (Exception e) {
                                            L.w(e.getMessage(), e);
                                            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google" +
                                                    ".com/store/apps/details?id=" + buildid));
                                            context.startActivity(webIntent);
                                        }
                                    }
                                }
                            });
                            if (isUpdate.equals("0")) {//isUpdate为0时提供关闭按钮
                                dialogBuilder.setNegativeButton(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                            // Without the negative button added above, a dialog for any isUpdate
                            // value other than "0" offers only the update action.
                            dialogBuilder.create().show();
                        }
                        // onSuccess runs right after show returns, before the user answers, so the
                        // dialog does not hold back initialisation.
                        listener.onSuccess();
                    } else {
                        listener.onFailure();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onFailure();
                }

                // Logged after either outcome, including after a parse error.
                LogUtil.d("response" + response);
            }

            @Override
            public void onFailure(Call call, Exception e, int id) {
                LogUtil.d("UpGradeGame error" + e);
                listener.onFailure();
            }
        });

    }

    /**
     * Collects device identifiers and uploads them when they differ from the stored ones; the
     * user's password is saved encrypted in every case. The work runs on a new thread because
     * AdvertisingIdClient.getAdvertisingIdInfo blocks and throws IllegalStateException when called
     * on the main thread.
     */
    public void uploadDeviceInfo(final Context context, final String gameid, final String username, final String pwd,
            final String uid) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                AdvertisingIdClient.Info idInfo = null;
                // Any of the four caught exceptions leaves idInfo null, and the advertising id is
                // then neither sent nor stored.
                try {
                    idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                }
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                PackageManager pm = context.getPackageManager();
                // The device id is read only when READ_PHONE_STATE is granted; otherwise IMEI
                // stays "".
                boolean permission = (PackageManager.PERMISSION_GRANTED ==
                        pm.checkPermission("android.permission.READ_PHONE_STATE", context.getPackageName()));
                String IMEI = "";
                if (permission) {
                    IMEI = tm.getDeviceId();
                }
                WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

                final String AndroidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                final String macAddress = wifiMan.getConnectionInfo().getMacAddress();

                final String release = Build.VERSION.RELEASE;
                Object oldIMEI = SpUtil.get(context, "android_device_id", "");
                Object oldmac = SpUtil.get(context, "android_mac_address", "");

                // When both the device id and the MAC address match the saved ones, only username
                // and encrypted password are stored and no request is made. Any difference takes
                // the full path, which saves new values and posts them.
                if (oldIMEI.equals(IMEI) && oldmac.equals(macAddress)) {
                    SpUtil.put(context, "username", username);
                    SpUtil.put(context, "password", encrypt(pwd));
                } else {
                    HashMap map = new HashMap();
                    if (idInfo != null) {
                        String adId = idInfo.getId();
                        if (adId != null) {
                            map.put("android_advertising_id", adId);
                            SpUtil.put(context, "android_advertising_id", adId);
                        }
                    }
                    // Each identifier is both sent and saved only when non-null. Saving them here
                    // is what lets the next call with unchanged identifiers take the short path
                    // above.
                    if (IMEI != null) {
                        map.put("android_device_id", IMEI);
                        SpUtil.put(context, "android_device_id", IMEI);
                    }
                    if (AndroidId != null) {
                        map.put("android_android_id", AndroidId);
                        SpUtil.put(context, "android_android_id", AndroidId);
                    }
                    if (macAddress != null) {
                        map.put("android_mac_address", macAddress);
                        SpUtil.put(context, "android_mac_address", macAddress);
                    }
                    if (username != null) {
                        map.put("username", username);
                        SpUtil.put(context, "username", username);
                    }
                    if (uid != null) {
                        map.put("userid", uid);
                        SpUtil.put(context, "userid", uid);
                    }
                    if (gameid != null) {
                        map.put("gameid", gameid);
                        SpUtil.put(context, "gameid", gameid);
                    }
                    map.put("devicetype", "2");
                    if (release != null) {
                        map.put("version", release);
                        SpUtil.put(context, "version", release);
                    }
                    // The password is stored only in its encrypted form, in both branches, and is
                    // never added to the uploaded map.
                    SpUtil.put(context, "password", encrypt(pwd));
                    LogUtil.d("TELPHONE_INFO=========" + map);
                    // The reply is ignored. Because identifiers were saved before posting, a
                    // failed upload is not retried when the next call sees the same identifiers.
                    HttpUtil.post(GameConfig.getInstance(context).pushHdInfoUrl, map, new HttpCallback() {
                        @Override
                        public void onSuccess(String response, int id) {

                        }

                        @Override
                        public void onFailure(Call call, Exception e, int id) {

                        }
                    });

                }
            }
        }).start();

    }

    /**
     * Requests password recovery for a username and email. onSuccess takes no arguments; onFailure
     * gets the server Code or exception text, following the same Status "1" and Code "100" rule as
     * register.
     */
    public void findPassword(final Context context, String username, String email, final FindMyWordListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", username);
        params.put("email", email);
        HttpUtil.post(GameConfig.getInstance(context).getPwdUrl, params, new HttpCallback() {
            @Override
            public void onSuccess(String response, int id) {
                LogUtil.d("findMyWord onResponse :" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("Status");
                    String code = jsonObject.getString("Code");

                    if ("1".equals(status) && "100".equals(code)) {
                        listener.onSuccess();
                    } else {
                        listener.onFailure(code);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onFailure(e.toString());
                }
            }

            @Override
            public void onFailure(Call call, Exception e, int id) {
                listener.onFailure(e.toString());
            }
        });
    }

    /**
     * A new AesUtil is made per call. Any exception is swallowed and "" is returned, and no caller
     * checks for that, so requests and saved passwords may carry an empty value.
     */
    private String encrypt(String s) {
        String aesString = "";
        try {
            aesString = new AesUtil().encrypt(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return aesString;
    }

    /**
     * True only when the saved paymentflag is exactly "1"; it is "0" by default before
     * getActiveInfo has stored anything. The cast assumes the stored value is a String. The boxed
     * Boolean is never null.
     */
    public Boolean isPaymentEnabled(Context context) {
        String flag = (String) SpUtil.get(context, "paymentflag", "0");
        LogUtil.d("paymentflag＝＝＝＝＝＝＝" + flag);
        if ("1".equals(flag)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same rule as isPaymentEnabled, applied to fbflag.
     */
    public Boolean isFacebookEnabled(Context context) {
        String flag = (String) SpUtil.get(context, "fbflag", "0");
        LogUtil.d("fbflag＝＝＝＝＝＝＝" + flag);
        if ("1".equals(flag)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True if any one of share, invite or isLiked is "1". Since isLiked defaults to "1" and this
     * class never writes it, the result is true whenever no other code has stored a different
     * isLiked value.
     */
    public Boolean isFacebookActionDone(Context context) {
        String flag_share = (String) SpUtil.get(context, "fbshare", "0");
        String flag_invite = (String) SpUtil.get(context, "fbinvite", "0");
        String flag_like = (String) SpUtil.get(context, "isLiked", "1");

        if ("1".equals(flag_share) || "1".equals(flag_invite) || "1".equals(flag_like)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same rule as isPaymentEnabled, applied to rateflag.
     */
    public Boolean isRateEnabled(Context context) {
        String flag = (String) SpUtil.get(context, "rateflag", "0");
        LogUtil.d("rateflag＝＝＝＝＝＝＝" + flag);
        if ("1".equals(flag)) {
            return true;
        } else {
            return false;
        }
    }

}
