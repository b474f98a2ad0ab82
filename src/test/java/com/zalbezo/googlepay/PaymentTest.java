/*
 * Drives the payment flows end to end under Robolectric, against a local game server started in
 * setUp and a fake Play Store billing service bound by installStore. Each test gets the payment
 * manager through GameConfig as the game does, then starts purchases, restore runs or dialogs.
 * await then pumps the main looper until the database, the store's owned list, the toasts or the
 * stored pay records reach the expected state. Payments.verificationPasses, reset after each test,
 * decides whether the server accepts a purchase verification, and paid and failed count the
 * manager's pay callbacks.
 */
package com.zalbezo.googlepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.webkit.WebView;

import com.android.vending.billing.PlayStoreBillingService;
import com.zalbezo.gp.api.GameConfig;
import com.zalbezo.gp.db.DatabaseManager;
import com.zalbezo.gp.db.DbUtil;
import com.zalbezo.gp.listener.OnGooglePayListener;
import com.zalbezo.gp.listener.OnPayResultListener;
import com.zalbezo.gp.listener.OnQueryPricesListener;
import com.zalbezo.gp.service.EYOUService;
import com.zalbezo.gp.service.PurchaseManager;
import com.zalbezo.gp.ui.MorePayDialog;
import com.zalbezo.gp.ui.PayDialog;
import com.zalbezo.gp.utils.AesUtil;
import com.zalbezo.gp.utils.HttpCallback;
import com.zalbezo.gp.utils.HttpUtil;
import com.zalbezo.gp.utils.Md5Utils;
import com.zalbezo.gp.utils.SpUtil;
import com.zalbezo.sdk.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

import okhttp3.Call;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.GameServer;
import server.Payments;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final String url = app.getString(R.string.zalbezo_url);
    private Activity activity;
    private PlayStoreBillingService store;
    private GooglePayManager pay;
    private int paid, failed;

    @Before
    public void setUp() throws Exception {
        GameServer.start(url);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // This flag is static and shared across tests, so resetting it keeps a test that turned
        // verification on from leaking into the next one.
        Payments.verificationPasses = false;
    }

    @Test
    public void googlePurchaseIsRecordedStartsTheBuyFlowAndTheStoreCancelDeletesIt() throws Exception {
        installStore();
        buy("cancel-1", "u1");
        assertEquals(1, recordCount("u1"));
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        // 10001 is the request code the manager uses for its buy flow, and the onActivityResult
        // calls in these tests pass it back so the result is matched.
        assertEquals(10001, request.requestCode);
        // Sending the recorded intent sender shows which sku the fake store was asked to sell.
        request.send();
        assertEquals("gem", shadowOf(app).getNextStartedActivity().getStringExtra("sku"));

        pay.onActivityResult(10001, Activity.RESULT_CANCELED, null);
        // The delete finishes off the main thread, so the condition is polled rather than asserted
        // at once.
        await(() -> failed == 1 && recordCount("u1") == 0);
        assertEquals(0, paid);
    }

    @Test
    public void emptySkuAndMissingPlayStoreAreRefused() throws Exception {
        // An empty Google sku fails the parameter check. With a sku given but no store installed,
        // billing setup fails and a different toast is shown.
        pay = manager();
        pay.startPurchase(activity, "s1", "r1", "u2", "gem", enc("0.99"), enc("none-1"), "", "c");
        assertEquals(app.getString(R.string.params_is_error), ShadowToast.getTextOfLatestToast());
        pay.startPurchase(activity, "s1", "r1", "u2", "gem", enc("0.99"), enc("none-1"), "gem", "c");
        assertEquals(app.getString(R.string.google_play_initialization_failure), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void givenPurchaseIsVerifiedByTheServerReportedOnceAndConsumed() throws Exception {
        installStore();
        buy("given-1", "u3");
        pay.onActivityResult(10001, Activity.RESULT_OK, store.givePurchase("gem", "GPA.31"));
        await(() -> owned().isEmpty() && recordCount("u3") == 0);
        // With verification off, the server rejects the purchase and the user sees the link error.
        assertEquals(app.getString(R.string.link_error), ShadowToast.getTextOfLatestToast());

        Payments.verificationPasses = true;
        buy("given-2", "u3");
        pay.onActivityResult(10001, Activity.RESULT_OK, store.givePurchase("gem", "GPA.32"));
        await(() -> paid == 1 && owned().isEmpty() && recordCount("u3") == 0);
        // payRecords holds role_server_user entries, each followed by its amount; r1_s1_u3 shows
        // the credited purchase was logged locally.
        assertTrue(payRecords().contains("r1_s1_u3,"));

        buy("given-2", "u3");
        pay.onActivityResult(10001, Activity.RESULT_OK, store.givePurchase("gem", "GPA.33"));
        // Reusing given-2's order id makes the server answer 409, which is shown as the toast
        // text.
        await(() -> owned().isEmpty() && "409".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, paid);
    }

    @Test
    public void restoreDeletesCreditedOtherModeOrderReportsUncreditedOrderCreditsHeldPurchasesOnce() throws Exception {
        DatabaseManager.init(app);
        // A mode 3 row; webPay then gives the server a credit for it, so restore deletes the row
        // and tells the user the order was consumed.
        record("restore-web", "3");
        webPay("restore-web", "u4", "2.99");

        installStore(); // holding nothing
        runRestoreService();
        await(() -> count(DbUtil.queryOtherPayOrders(DatabaseManager.getInstance().openDatabase(), "r4", "u4")) == 0);
        assertEquals(app.getString(R.string.this_order_had_been_consumed), ShadowToast.getTextOfLatestToast());

        // A Google-mode row with no matching store purchase: restore reports it, the server
        // credits 4.99, and the row itself stays.
        record("restore-1", "1");
        runRestoreService();
        await(() -> payRecords().contains("r4_s4_u4,4.99,"));
        assertEquals(1, count(DbUtil.queryGooglePayOrders(DatabaseManager.getInstance().openDatabase(), "r4", "u4")));

        Payments.verificationPasses = true;
        store.givePurchase("gem", "GPA.41"); // restore-1's, credited through /pay/callback just above
        store.givePurchase("gem2", "GPA.50"); // never credited
        // With verification on, both held purchases are consumed. The server ends with three
        // credits for u4, which shows restore-1's purchase was not credited a second time.
        runRestoreService();
        await(() -> owned().isEmpty());
        JSONObject credits = new JSONObject(server("/pay/userPayData", "userid", "u4"));
        assertEquals(3, credits.getJSONArray("Data").length()); // restore-web, restore-1, GPA.50 (through /pay/fix)

        shadowOf(app.getPackageManager()).deletePackage("com.android.vending"); // no store: the other payments at once
        record("restore-web2", "3");
        webPay("restore-web2", "u4", "1.99");
        runRestoreService();
        await(() -> count(DbUtil.queryOtherPayOrders(DatabaseManager.getInstance().openDatabase(), "r4", "u4")) == 0);
        assertEquals(0, count(DbUtil.queryOtherPayOrders(DatabaseManager.getInstance().openDatabase(), "r4", "u4")));
    }

    @Test
    public void payDialogReachesGoogleWeChatAndAlipay() throws Exception {
        installStore();
        pay = manager();
        // Points both helpers at the local server, so their requests are answered there.
        AliPayHelper.payUrl = url + "/pay/alipay";
        WeChatPayHelper.payUrl = url + "/pay/wechat";
        int[] aliFailed = new int[1];

        Dialog google = payDialog(null, R.id.tv_googlepay);
        await(() -> shadowOf(activity).getLastIntentSenderRequest() != null);
        pay.onActivityResult(10001, Activity.RESULT_CANCELED, null);
        await(() -> !google.isShowing());

        assertFalse(payDialog(null, R.id.tv_wxpay).isShowing());
        assertEquals("", SpUtil.get(activity, "amount", ""));

        payDialog(new OnPayResultListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed() {
                aliFailed[0]++;
            }
        }, R.id.tv_alipay);
        await(() -> aliFailed[0] == 1);
    }

    @Test
    public void morePayDialogShowsThePayPageAndClosingRecordsTheUsersPayments() throws Exception {
        webPay("more-1", "u5", "9.99");
        MorePayDialog.start(activity, "s5", "r5", "u5", "c");
        Dialog dialog = ShadowDialog.getLatestDialog();
        WebView page = dialog.findViewById(R.id.web_molpay);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("&serverid=s5&uid=u5&roleid=r5"));

        dialog.findViewById(R.id.btn_cancel).performClick();
        await(() -> !dialog.isShowing());
        assertTrue(payRecords().contains("u5,9.99,3;"));
    }

    @Test
    public void priceQueryAnswersTheStoresDetails() throws Exception {
        installStore();
        // Only gem has a price in the store, so the unknown sku is dropped and one detail comes
        // back.
        store.addProduct("gem", "$0.99");
        pay = manager();
        ArrayList<String> details = new ArrayList<String>();
        pay.querySkuPrices(new ArrayList<String>(Arrays.asList("gem", "unknown")), new OnQueryPricesListener() {
            @Override
            public void querySuccess(ArrayList<String> list) {
                details.addAll(list);
            }

            @Override
            public void queryFaile() {
            }
        });
        // Checked without await, so the listener must already have been called when querySkuPrices
        // returns.
        assertEquals(1, details.size());
        assertTrue(details.get(0).contains("\"price\":\"$0.99\""));
    }

    private void installStore() {
        // Installing the package and routing the helper's exact bind intent to the fake store is
        // what lets billing setup succeed.
        PackageInfo vending = new PackageInfo();
        vending.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(vending);
        store = new PlayStoreBillingService(app);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "BillingService"), store);
    }

    /** the payment manager as EyouSDK.initSDK gets it */
    private GooglePayManager manager() throws Exception {
        GooglePayManager[] made = new GooglePayManager[1];
        // made[0] is used on the next line, so GameConfig must call the listener before
        // setListener returns.
        GameConfig.getInstance(activity).setListener(m -> made[0] = m);
        made[0].setPriceCallback(new OnGooglePayListener() {
            @Override
            public void onPaySuccess() {
                paid++;
            }

            @Override
            public void onPayFailed() {
                failed++;
            }
        });
        // Running the looper lets pending main-thread work, such as the billing connection
        // callback, finish before the manager is used.
        idle();
        return made[0];
    }

    /** a Google purchase of "gem" up to the store's buy screen */
    private void buy(String order, String user) throws Exception {
        if (pay == null) {
            pay = manager();
        }
        // The previous request is kept so that await can tell when this purchase has reached the
        // buy screen.
        ShadowActivity.IntentSenderRequest last = shadowOf(activity).getLastIntentSenderRequest();
        pay.startPurchase(activity, "s1", "r1", user, "gem", enc("0.99"), enc(order), "gem", "c");
        await(() -> shadowOf(activity).getLastIntentSenderRequest() != last);
    }

    private Dialog payDialog(OnPayResultListener listener, int choice) throws Exception {
        // The dialog shows itself when constructed, so the latest dialog is looked up to click the
        // chosen option.
        new PayDialog(activity, "s1", "r1", "u6", "gem", enc("0.99"), enc("dialog-" + choice), "gem", "c", pay)
                .setPayListener(listener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(choice).performClick();
        return dialog;
    }

    /** an order as PurchaseManager reads it back: order id, amount, Google fields AES-encrypted */
    private void record(String order, String mode) throws Exception {
        ContentValues v = new ContentValues();
        // Flat key/value pairs: each even index holds a column and the next one its value. uid is
        // role r4 and lnid is user u4, the same ids the restore service is started with.
        String[] plain = {"uid", "r4", "lnid", "u4", "serverid", "s4", "mode", mode, "sku", "gem", "requestStatus", "2",
                "clientid", "1001", "coin", "USD", "product", "gem", "Ctext", "c"};
        for (int i = 0; i < plain.length; i += 2) {
            v.put(plain[i], plain[i + 1]);
        }
        v.put("coorderid", enc(order));
        // Rows are keyed by the md5 of the encrypted order id, which is the form updateOrder and
        // deleteOrder match on.
        v.put("encode_coorderid", Md5Utils.md5(enc(order)));
        v.put("amount", enc("4.99"));
        // The transaction id depends on the mode, e.g. GPA.41 for mode 1, matching the purchase
        // the restore test later gives the store.
        v.put("transaction_id", enc("GPA.4" + mode));
        v.put("originaljson", enc("{}"));
        v.put("signture", enc("sig"));
        DbUtil.insertOrder(DatabaseManager.getInstance().openDatabase(), v);
        // closeDatabase pairs with openDatabase, as count also does after every query.
        DatabaseManager.getInstance().closeDatabase();
    }

    /** EYOUService as EyouSDK.initEyouServiceInfo starts it */
    private void runRestoreService() throws Exception {
        shadowOf(app).clearStartedServices();
        // This only requests the service, so it is then built and started by hand with the
        // recorded intent.
        PurchaseManager.startConsumeService(activity, "s4", "r4", "u4", "c");
        Robolectric.buildService(EYOUService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    }

    /** a payment made on the web pay page: its server reports the order */
    private void webPay(String order, String user, String amount) throws Exception {
        // Mode=3 gives the server a non-Google credit for the order, matching the rows that record
        // writes with mode 3.
        server("/pay/callback", "Orderinfo", "Amount=" + amount + "&Coorderid=" + order + "&Lnid=" + user + "&Mode=3");
    }

    /** the game server's answer to a post of one field */
    private String server(String path, String key, String value) throws Exception {
        String[] answer = new String[1];
        // The answer arrives on another thread, so await polls until it is set.
        HttpUtil.post(url + path, Collections.singletonMap(key, value), new HttpCallback() {
            @Override
            public void onSuccess(String response, int id) {
                answer[0] = response;
            }

            @Override
            public void onFailure(Call call, Exception e, int id) {
            }
        });
        await(() -> answer[0] != null);
        return answer[0];
    }

    private int recordCount(String user) {
        return count(DbUtil.queryGooglePayOrders(DatabaseManager.getInstance().openDatabase(), "r1", user));
    }

    private int count(android.database.Cursor cursor) {
        int n = cursor.getCount();
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();
        return n;
    }

    private ArrayList<String> owned() throws Exception {
        // The skus the fake store still counts as owned; an empty list means every purchase was
        // consumed.
        return store.getPurchases(3, app.getPackageName(), "inapp", null).getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
    }

    private String payRecords() {
        return (String) SpUtil.get(app, "payRecords", "");
    }

    private static String enc(String text) throws Exception {
        // Values are encrypted the same way the SDK stores and sends them.
        return new AesUtil().encrypt(text);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** runs the main looper until the condition holds (db, billing and okhttp threads post to it) */
    private static void await(Callable<Boolean> condition) throws Exception {
        // At most 250 rounds of 20 ms, about five seconds, before the final assert fails.
        for (int i = 0; i < 250 && !condition.call(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }
}
