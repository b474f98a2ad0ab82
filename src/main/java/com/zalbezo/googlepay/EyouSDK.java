/*
 * Acts as the single entry point a game uses for start-up, login, payments, gifts and activity
 * hooks, passing most work on to GameConfig, ApiClient, PurchaseManager, ZalbeZoUtil and the
 * dialog classes. sdkInitialize stores the activity in a static field and builds one shared
 * instance. Its constructor may show a permission prompt and then runs initSDK, which sets up
 * Facebook, Google sign-in, the login cache and an update check. The Google Play billing manager
 * arrives later through the GameConfig callback, so Google payment and price calls made before
 * that quietly do nothing. onDestroy drops the instance, so the next sdkInitialize starts over.
 */
package com.zalbezo.googlepay;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Toast;

import com.zalbezo.gp.api.ApiClient;
import com.zalbezo.gp.api.GameConfig;
import com.zalbezo.gp.listener.InitListener;
import com.zalbezo.gp.listener.OnActiveListener;
import com.zalbezo.gp.listener.OnGooglePayListener;
import com.zalbezo.gp.listener.OnInitListener;
import com.zalbezo.gp.listener.OnLoginListener;
import com.zalbezo.gp.listener.OnPayResultListener;
import com.zalbezo.gp.listener.OnQueryPricesListener;
import com.zalbezo.gp.model.PayParam;
import com.zalbezo.gp.service.EYOUService;
import com.zalbezo.gp.service.PurchaseManager;
import com.zalbezo.gp.ui.GiftDialog;
import com.zalbezo.gp.ui.LoginDialog;
import com.zalbezo.gp.ui.MaterialDialog;
import com.zalbezo.gp.ui.MorePayDialog;
import com.zalbezo.gp.ui.PayDialog;
import com.zalbezo.gp.ui.SplashView;
import com.zalbezo.gp.utils.ClickUtil;
import com.zalbezo.gp.utils.ZalbeZoUtil;
import com.zalbezo.gp.utils.LogUtil;
import com.zalbezo.gp.utils.LoginCache;
import com.zalbezo.gp.utils.MResource;
import com.zalbezo.gp.utils.SpUtil;
import com.zalbezo.gp.utils.TimeUtil;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import java.util.ArrayList;

import kr.co.namee.permissiongen.PermissionGen;

/**
 * des:游戏sdk  快速接入sdk 管理中心
 */

public class EyouSDK implements GoogleApiClient.OnConnectionFailedListener {
    /**
     * Replaced on every sdkInitialize call even when the instance already exists, and read by the
     * constructor, getInstance and both permission dialogs, so it must hold an activity before any
     * of them run.
     */
    private static Activity mActivity;
    private static EyouSDK instance = null;

    /**
     * Stays null until GameConfig calls back onInit; each method that needs it checks for null and
     * returns without feedback.
     */
    private GooglePayManager googlePay;
    private MaterialDialog mMaterialDialog;
    /**
     * Permissions requested by both dialogs under request code 100; the varargs sdkInitialize
     * overload replaces them.
     */
    private static String[] mPermissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};


    // 初始化sdk
    public static EyouSDK sdkInitialize(Activity activity) {
        // Double-checked lazy creation; a later call with another activity only swaps mActivity,
        // and the existing instance keeps the Google API client built from the earlier activity.
        mActivity = activity;
        if (instance == null) {
            synchronized (EyouSDK.class) {
                if (instance == null) {
                    instance = new EyouSDK(activity);
                }
            }
        }
        return instance;
    }

    // 初始化sdk
    public static EyouSDK sdkInitialize(Activity activity, String... permissions) {
        // The permissions are replaced before the instance check, so new ones passed after the
        // first call affect only later permission dialogs and never trigger a new prompt by
        // themselves.
        mActivity = activity;
        mPermissions = permissions;
        if (instance == null) {
            synchronized (EyouSDK.class) {
                if (instance == null) {
                    instance = new EyouSDK(activity);
                }
            }
        }
        return instance;
    }

    /**
     * Reads the static mActivity, not context, so sdkInitialize must have stored a non-null
     * activity first. The prompt appears only on Android 6.0 or later with a target of 6.0 or
     * later, and only while the stored PermissionFail flag is still true, its default until
     * onPermissionSuccess writes false.
     */
    public EyouSDK(Context context) {
        LogUtil.d("Build.VERSION.SDK_INT" + Build.VERSION.SDK_INT);
        int appTargetSdkVersion = mActivity.getApplicationInfo().targetSdkVersion;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && appTargetSdkVersion >= Build.VERSION_CODES.M) {
            if ((boolean) SpUtil.get(mActivity, "PermissionFail", true)) {
                showPermissionDialog();
            }
        }
        initSDK(context);
    }

    /**
     * Rebuilds the instance from the last stored activity when it was cleared, for example after
     * onDestroy; it still needs an earlier sdkInitialize to have set mActivity.
     */
    public static EyouSDK getInstance() {
        if (instance == null) {
            synchronized (EyouSDK.class) {
                if (instance == null) {
                    sdkInitialize(mActivity);
                }
            }
        }
        return instance;
    }

    /**
     * The system request starts only after the user presses the positive button; this first prompt
     * has no cancel button.
     */
    public void showPermissionDialog() {
        mMaterialDialog = new MaterialDialog(mActivity)
                .setTitle(mActivity.getString(MResource.getIdByName(mActivity, "string", "permissions_title")))
                .setMessage(mActivity.getString(MResource.getIdByName(mActivity, "string", "permissions_message")))
                .setPositiveButton(mActivity.getString(MResource.getIdByName(mActivity, "string", "permissions_next")), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                        PermissionGen.with(mActivity)
                                .addRequestCode(100)
                                .permissions(
                                        mPermissions)
                                .request();
                    }
                });
        mMaterialDialog.show();
    }


    /**
     * The host activity must forward its permission results here so PermissionGen can finish the
     * request started with code 100.
     */
    public void onRequestPermissionsResult(final Activity mActivity, int requestCode, String[] permissions, int[] grantResults) {
        PermissionGen.onRequestPermissionsResult(mActivity, requestCode, permissions, grantResults);
    }

    /**
     * Writing false stops the constructor from showing the permission prompt on later starts.
     */
    public void onPermissionSuccess() {
        SpUtil.put(mActivity, "PermissionFail", false);
    }

    /**
     * Offers a retry with the same permissions and code 100, or a cancel that only closes the
     * dialog; PermissionFail stays true, so the prompt comes back on the next start.
     */
    public void onPermissionFail() {
        mMaterialDialog = new MaterialDialog(mActivity)
                .setTitle(mActivity.getString(MResource.getIdByName(mActivity, "string", "permissions_title_faile")))
                .setMessage(mActivity.getString(MResource.getIdByName(mActivity, "string", "permissions_message_faile")))
                .setPositiveButton(mActivity.getString(MResource.getIdByName(mActivity, "string", "permissions_try")), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                        PermissionGen.with(mActivity)
                                .addRequestCode(100)
                                .permissions(mPermissions)
                                .request();
                    }
                })
                .setNegativeButton(mActivity.getString(MResource.getIdByName(mActivity, "string", "permissions_cancel")), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                });
        mMaterialDialog.show();
    }

    private GoogleApiClient mGoogleApiClient;

    /**
     * Only builds the client with the email scope; login connects it, onDestroy disconnects it,
     * and sign-out in setAutoLoginStauts happens only while it is connected.
     */
    public void initGoogleLogin() {
        //google登录
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by gso.
        mGoogleApiClient = new GoogleApiClient.Builder(mActivity)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    /**
     * The context must be an Activity, because LoginCache.init casts it; initGoogleLogin uses the
     * static mActivity rather than this context.
     */
    public void initSDK(Context context) {
        //初始化
        GameConfig.getInstance(context).setListener(new InitListener() {
            @Override
            public void onInit(GooglePayManager payManager) {
                // May run after initSDK has returned, so until it does every Google billing call
                // on this object is skipped.
                googlePay = payManager;
                LogUtil.d("googlePay" + googlePay);
            }
        });
        LoginCache.init((Activity) context);
        initFacebook(context);
        initEyouData(context);
        initGoogleLogin();
    }

    public void showSplash(Activity activity) {
        new SplashView(activity);
    }

    /**
     * google pay
     *
     * @param activity
     * @param serverid
     * @param roleid
     * @param uid
     * @param subject
     * @param product  充值金额
     * @param cpOrderid
     * @param sku
     * @param powercallback
     */
    public void googlePay(Activity activity, String serverid, String roleid, String uid, String subject, String product, String cpOrderid, String sku, String powercallback) {
        // Returns without any message when billing is not ready or when ClickUtil.isFastClick
        // reports a click too soon after the last one.
        if (googlePay != null) {
            if (ClickUtil.isFastClick()) {
                return;
            }
            googlePay.startPurchase(activity, serverid, roleid, uid, subject, product, cpOrderid, sku, powercallback);
        }
    }

    /**
     * The dialog gets googlePay as it is at this moment, possibly null, and gets the payment
     * listener only if one was set beforehand.
     */
    public void eyouCNPay(Activity activity, PayParam payParam) {
        PayDialog payDialog = new PayDialog(activity, payParam.serverId, payParam.roleid, payParam.sdkuid, payParam.product, payParam.amount, payParam.cpOrderId, payParam.googleSku, payParam.ctext, googlePay);
        if (onAliPayListener != null)
            payDialog.setPayListener(onAliPayListener);
    }

    /**
     * @param activity
     * @param payParam 支付参数
     *                 1.游戏区服ID
     *                 2.roleid
     *                 3.uid
     *                 4.在游戏中购买道具的名称
     *                 5.充值金额
     */
    public void eyouPay(Activity activity, PayParam payParam) {
        // The guards run in order: rapid click, null param, failed checkParam with a toast, then a
        // per-user payment lock.
        if (ClickUtil.isFastClick())
            return;
        if (payParam == null)
            return;
        if (!payParam.checkParam()) {
            Toast.makeText(activity, "payParam is null", Toast.LENGTH_SHORT).show();
            return;
        }
        LogUtil.d("time" + TimeUtil.getInstance().currentTime());
        String lockTime = SpUtil.get(activity, "locktime", "2017-04-9 17:54") + "";
        int lockedHours = Integer.valueOf(TimeUtil.getInstance().hoursBetween(lockTime, TimeUtil.getInstance().currentTime()));
        // The lock applies when the value stored under the user's sdkuid is "1" and fewer than 6
        // hours have passed since locktime: if hoursBetween gives 3 the payment is refused with a
        // toast, and if it gives 6 or more the payment goes ahead.
        if (SpUtil.get(activity, payParam.sdkuid, "0").equals("1") && lockedHours < 6) {
            Toast.makeText(mActivity, MResource.getIdByName(mActivity, "string", "paydb_error"), Toast.LENGTH_SHORT).show();
            return;
        }
        // checkPay is sent before a channel is chosen, and its outcome is not awaited here.
        ApiClient.getInstance().checkPay(activity, payParam.roleid, payParam.sdkuid);
        // The stored eyoupay setting picks the channel: a missing value counts as egoogle and goes
        // straight to Google Play billing, while any other value opens MorePayDialog.
        String data = ZalbeZoUtil.getDatainfo(activity, "eyoupay");
        if (data == null)
            data = "egoogle";
        if (!data.equals("egoogle")) {
            MorePayDialog.start(activity, payParam.serverId, payParam.roleid, payParam.sdkuid, payParam.ctext);
        } else {
            // Here a missing billing manager ends the call only after checkPay has already been
            // sent.
            if (googlePay == null)
                return;
            googlePay.startPurchase(activity, payParam.serverId, payParam.roleid, payParam.sdkuid, payParam.product, payParam.amount, payParam.cpOrderId, payParam.googleSku, payParam.ctext);
        }
    }

    private OnPayResultListener onAliPayListener;

    /**
     * 监听支付结果
     *
     * @param onAliPayListener
     */
    public void setOnAliPayListener(OnPayResultListener onAliPayListener) {
        this.onAliPayListener = onAliPayListener;
    }

    /**
     * 获取商品信息
     *
     * @param listener
     */
    public void setOnGooglePayListener(OnGooglePayListener listener) {
        // The listener is dropped if billing is not ready yet, so register it after the GameConfig
        // callback has delivered googlePay.
        if (googlePay != null)
            googlePay.setPriceCallback(listener);
    }

    /**
     * 监听 弹框中的google价格
     *
     * @param listener
     */
    public void setOnPayDialogListener(PayDialog.PayDialogListener listener) {
        if (googlePay != null)
            googlePay.setUiCallback(listener);
    }

    /**
     * 选择支付方式
     *
     * @param activity
     * @param serverid
     * @param roleid
     * @param uid
     * @param powercallback
     */
    public void morePay(Activity activity, String serverid, String roleid, String uid, String powercallback) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        MorePayDialog.start(activity, serverid, roleid, uid, powercallback);
    }

    /**
     * 跳转google
     *
     * @param context
     * @param appurl  对应商家url
     */
    public void goGooglePlay(Context context, String appurl) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        ZalbeZoUtil.getInstance().goGooglePlay(context, appurl);
    }

    /**
     * 同步回调活动信息
     *
     * @param activity
     * @param serverId
     * @param roleid
     * @param sdkuid
     */
    public void initEyouServiceInfo(Activity activity, String serverId, String roleid, String sdkuid, OnActiveListener listener) {
        // Both overloads request the same activity info; they differ only in which PurchaseManager
        // consume service they start and whether powerCallback is passed to it.
        ApiClient.getInstance().getActiveInfo(activity, GameConfig.getInstance(activity).gameId, GameConfig.getInstance(activity).clientSecret, serverId, roleid, sdkuid, listener);
        PurchaseManager.startConsumeServiceNoText(activity, serverId, roleid, sdkuid);
    }

    /**
     * 同步回调活动信息
     *
     * @param activity
     * @param serverId
     * @param roleid
     * @param sdkuid
     */
    public void initEyouServiceInfo(Activity activity, String serverId, String roleid, String sdkuid, String powerCallback, OnActiveListener listener) {
        ApiClient.getInstance().getActiveInfo(activity, GameConfig.getInstance(activity).gameId, GameConfig.getInstance(activity).clientSecret, serverId, roleid, sdkuid, listener);
        PurchaseManager.startConsumeService(activity, serverId, roleid, sdkuid, powerCallback);
    }


    public void startForGift(Activity activity, String serverId, String roleid, String sdkuid, String cfntext) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        new GiftDialog(activity, serverId, roleid, sdkuid, cfntext);
    }

    public void startForGift(Activity activity, String serverId, String roleid, String sdkuid) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        new GiftDialog(activity, serverId, roleid, sdkuid);
    }

    /**
     * Besides storing the auto-login flag, it always signs out of Facebook and Twitter, but out of
     * Google only while the client is connected, and the Google result is only logged.
     */
    public void setAutoLoginStauts(Context context,boolean isAutomaticLogin) {
        ZalbeZoUtil.getInstance().setAutoLoginStauts(context,isAutomaticLogin);
        // sign out of Facebook
        LoginManager.getInstance().logOut();
        //退出Twitter登录 sign out of Twitter
        TwitterCore.getInstance().logOut();
        // sign out of Google
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                    new ResultCallback() {
                        @Override
                        public void onResult(Result status) {
                            handleStatus((Status) status);
                        }

                        public void handleStatus(Status status) {
                            LogUtil.d("status" + status);
                        }
                    });
        }
    }

    public void getGooglePrice(ArrayList<String> skuList, OnQueryPricesListener callback) {
        if (googlePay != null) {
            googlePay.querySkuPrices(skuList, callback);
        }
    }

    public Boolean isOpenMorePay(Context context) {
        return ZalbeZoUtil.getInstance().isOpenMorePay(context);
    }

    /**
     * @param context
     * @return 台币返回true  其他false
     */
    public Boolean isTWDCurrency(Context context) {
        return ZalbeZoUtil.getInstance().isTWDCurrency(context);
    }


    /**
     * 初始化游戏数据
     *
     * @param context
     */
    public void initEyouData(Context context) {
        LogUtil.d("initEyouData");
        // Both callbacks are empty, so the result of the update check changes nothing here.
        ApiClient.getInstance().checkUpdate(context, new OnInitListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure() {

            }
        });
    }

    //fb

    public static CallbackManager callbackManager;

    /**
     * Must run before onActivityResult, which uses callbackManager without a null check; initSDK
     * runs it during construction.
     */
    public void initFacebook(Context context) {
        FacebookSdk.sdkInitialize(context);
        AppEventsLogger.activateApp(context);
        callbackManager = CallbackManager.Factory.create();

    }


    /**
     * Every result goes to Facebook and, once it is ready, to billing; Twitter and Google sign-in
     * results are picked by request code, and 9001 is handed to a newly created LoginDialog.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (googlePay != null)
            googlePay.onActivityResult(requestCode, resultCode, data);
        //Twitter  登陆
        if (requestCode == getTwitterAuthClient().getRequestCode()) {
            getTwitterAuthClient().onActivityResult(requestCode, resultCode, data);
        }
        //google登录
        if (requestCode == 9001) {
            new LoginDialog().onActivityResult(requestCode, resultCode, data);
        }
    }

    //Twitter
    volatile TwitterAuthClient authClient;

    /**
     * Created on first use and then reused, so the request code compared in onActivityResult comes
     * from the same client that handles the result.
     */
    TwitterAuthClient getTwitterAuthClient() {
        if (authClient == null) {
            authClient = new TwitterAuthClient();
        }
        return authClient;
    }


    /**
     * Connects the Google client before opening the login dialog, which receives that client,
     * possibly null if initGoogleLogin never ran.
     */
    public void login(Activity activity, OnLoginListener onLoginListener) {
        if (mGoogleApiClient != null)
            mGoogleApiClient.connect();
        new LoginDialog(activity, onLoginListener, mGoogleApiClient);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    private int type = 0;

    /**
     * Clearing instance makes the next sdkInitialize build a new object and rerun initSDK;
     * mActivity keeps the old activity until then and is used here to stop EYOUService.
     */
    public void onDestroy() {
        LogUtil.d("onDestroy");
        if (googlePay != null)
            googlePay.dispose();
        if (mGoogleApiClient != null)
            mGoogleApiClient.disconnect();
        instance = null;
        ZalbeZoUtil.getInstance().clean();
        mActivity.stopService(new Intent(mActivity, EYOUService.class));
    }

}
