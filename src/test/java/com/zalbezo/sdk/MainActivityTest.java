/*
 * Robolectric tests that drive MainActivity the way Android and the game do: launch, permissions,
 * login, payment, web pages, sharing, alarm and quit. Each test checks what reaches the game
 * through the Unity log tag, the dialogs shown, the toasts, and the intents started. Before each
 * test, the server settings are cleared, StartGame.phone prepares the store and server, and
 * start() launches a fresh activity; the activity is destroyed afterwards. Tests set server
 * behaviour by putting keys into GameServer.settings before the call under test. The calls wait
 * through await, which polls while idling the main looper.
 */
package com.zalbezo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.VideoView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zalbezo.gp.api.ApiClient;
import com.zalbezo.gp.api.GameConfig;
import com.zalbezo.gp.listener.RegisterListener;
import com.zalbezo.gp.service.EYOUService;
import com.zalbezo.gp.ui.SplashView;
import com.zalbezo.gp.utils.AesUtil;
import com.zalbezo.gp.utils.ClickUtil;
import com.zalbezo.gp.utils.SpUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import server.GameServer;

/** The jobs as Android starts MainActivity and the game calls it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The single Robolectric Application shared by the activity, the shadows queried below and the
     * SpUtil preferences the tests read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launch() throws Exception {
        // Keys such as switch, lock_u-pay or fbflag put by an earlier test would otherwise still
        // steer this test's server answers.
        GameServer.settings.clear();
        StartGame.phone(app);
        start();
    }

    @After
    public void close() {
        // In the first test the controller is replaced by a relaunch, so this destroys whichever
        // activity start() built last.
        controller.destroy();
    }

    private void start() throws Exception {
        // setup() runs create, start and resume, so MainActivity's launch work (splash, permission
        // dialog, server requests) begins here.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        StartGame.idle(200);
        // getNextStartedService removes each intent it returns, so draining the queue here leaves
        // later checks to see only services started by the call under test.
        while (shadowOf(app).getNextStartedService() != null) {
            // the billing service binding
        }
    }

    /** the game's next call comes after ClickUtil's fast-click interval (its last click may be a former test's) */
    private static void later() {
        // Clicking now and then advancing the looper clock 1100 ms puts the next guarded call past
        // the interval, whatever clicked last.
        ClickUtil.isFastClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // At most 250 rounds of 20 ms, about 5 s of both real and looper time, ending early once
        // the condition holds.
        for (int i = 0; i < 250 && !done.call(); i++) {
            StartGame.idle(20);
        }
        // The condition is asked once more, so one still false after the last round fails the
        // test.
        assertTrue(done.call());
    }

    private static String dialogs(int from) {
        String all = "";
        // Only dialogs shown from index from onward count; the first test passes the count taken
        // before its relaunch, so the earlier splash and permission dialogs are ignored.
        for (Dialog d : ShadowDialog.getShownDialogs().subList(from, ShadowDialog.getShownDialogs().size())) {
            // Dismissed dialogs add nothing; texts flattens a visible one into bracketed pieces.
            all += d.isShowing() ? StartGame.texts(d.getWindow().getDecorView()) : "";
        }
        return all;
    }

    private static String game() {
        String all = "";
        // Joins every message logged under the tag Unity, one per line, so tests can search for
        // calls such as SDK.SdkLoginResult.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            all += item.msg + "\n";
        }
        return all;
    }

    private static String enc(String text) throws Exception {
        // Pay receives its amount and order id encrypted, so the tests encrypt them the same way.
        return new AesUtil().encrypt(text);
    }

    @Test
    public void startShowsSplashAsksPermissionsUntilGrantedAndTheServersUpdate() throws Exception {
        String permissions = app.getString(R.string.permissions_title);
        // The splash is the first dialog, and its text begins with its VideoView's URI for the
        // logo_port raw resource.
        assertTrue(dialogs(0).startsWith("[video android.resource://com.zalbezo.sdk/" + R.raw.logo_port + "] "));
        assertTrue(dialogs(0).contains(permissions));
        // The permission dialog's button makes the activity request permissions with request code
        // 100.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_p).performClick();
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Robolectric does not answer the request itself, so the grant is fed back by hand.
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The default is true, so reading false proves the grant stored PermissionFail as false.
        assertEquals(false, SpUtil.get(app, "PermissionFail", true));

        controller.destroy();
        // With switch 1 and an uprDesc, the relaunched activity shows an update dialog carrying
        // that text.
        GameServer.settings.put("switch", "1");
        GameServer.settings.put("uprDesc", "Version 2 is out");
        int before = ShadowDialog.getShownDialogs().size();
        start();
        await(() -> dialogs(before).contains("Version 2 is out"));
        // After the stored grant, the relaunch no longer asks for permissions.
        assertFalse(dialogs(before).contains(permissions));
    }

    @Test
    public void splashThatCannotPlayStillTellsItsListenerItFinished() {
        // A one-element array lets the lambda record the callback.
        final boolean[] finished = new boolean[1];
        SplashView.show(activity, () -> finished[0] = true);
        VideoView video = (VideoView) ShadowDialog.getLatestDialog().findViewById(R.id.videoview);
        // Firing the shadow's error listener stands for a video that fails to play.
        shadowOf(video).getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        // Advancing looper time 1300 ms lets the splash's delayed close run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(finished[0]);
    }

    @Test
    public void deniedPermissionsShowTheRetryDialog() {
        // A denial opens the retry dialog, whose title is permissions_title_faile; its btn_p asks
        // again with code 100.
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        Dialog retry = ShadowDialog.getLatestDialog();
        assertTrue(StartGame.texts(retry.getWindow().getDecorView()).contains(app.getString(R.string.permissions_title_faile)));
        retry.findViewById(R.id.btn_p).performClick();
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void loginSendsTheUidToTheGameAndLogoutTurnsAutoLoginOff() throws Exception {
        // The nanoTime suffix makes the account name differ on every run, so the registration is
        // always of a new name.
        final String name = "start" + System.nanoTime();
        final String[] uid = new String[1];
        GameConfig config = GameConfig.getInstance(activity);
        // The registration goes to the server through ApiClient with the game's id and secret;
        // onSuccess gives the uid awaited below.
        ApiClient.getInstance().register(activity, config.gameId, config.clientSecret, name, "pw1", name + "@mail.test",
                new RegisterListener() {
                    public void onSuccess(String id) {
                        uid[0] = id;
                    }

                    public void onFailure(String code) {
                    }
                });
        await(() -> uid[0] != null);
        activity.Login();
        StartGame.idle(100);
        Dialog login = ShadowDialog.getLatestDialog();
        ((EditText) login.findViewById(R.id.edt_username)).setText(name);
        ((EditText) login.findViewById(R.id.edt_psw)).setText("pw1");
        login.findViewById(R.id.btn_select2).performClick(); // remember account + auto login
        // This spaces the login click from the checkbox click by the fast-click interval.
        later();
        login.findViewById(R.id.btn_login).performClick();
        // The game must receive exactly ret 0 with the uid the registration returned.
        await(() -> game().contains("SDK.SdkLoginResult({\"ret\":\"0\",\"uid\":\"" + uid[0] + "\"})"));
        // The defaults are the opposite of the expected values, so each assertion proves the key
        // was written: true after the remembered login, false after Logout.
        assertEquals(true, SpUtil.get(app, "flag2", false));

        activity.Logout();
        StartGame.idle(40);
        assertEquals(false, SpUtil.get(app, "flag2", true));
    }

    @Test
    public void payChecksItsParamsStartsTheGooglePurchaseAndRefusesALockedUser() throws Exception {
        later();
        // The empty encrypted amount gives the toast payParam is null, and no purchase intent is
        // sent.
        activity.Pay("s1", "r1", "u-pay", "gem", "", "gem", enc("order-1"), "c");
        StartGame.idle(40);
        assertEquals("payParam is null", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getLastIntentSenderRequest());

        // With this server flag, the first Pay still starts the purchase and stores 1 under the
        // SpUtil key u-pay; the second, with order-2, is refused with paydb_error.
        GameServer.settings.put("lock_u-pay", "1");
        later();
        activity.Pay("s1", "r1", "u-pay", "gem", enc("0.99"), "gem", enc("order-1"), "c");
        await(() -> shadowOf(activity).getLastIntentSenderRequest() != null && "1".equals(SpUtil.get(app, "u-pay", "0")));
        ShadowActivity.IntentSenderRequest purchase = shadowOf(activity).getLastIntentSenderRequest();
        // Sending the buy request's PendingIntent starts the activity that carries the sku extra.
        purchase.send();
        assertEquals("gem", shadowOf(app).getNextStartedActivity().getStringExtra("sku"));

        later();
        activity.Pay("s1", "r1", "u-pay", "gem", enc("0.99"), "gem", enc("order-2"), "c");
        StartGame.idle(40);
        assertEquals(app.getString(R.string.paydb_error), ShadowToast.getTextOfLatestToast());
        // assertSame proves the refused Pay started no new purchase request.
        assertSame(purchase, shadowOf(activity).getLastIntentSenderRequest());
    }

    @Test
    public void payOtherServiceInfoAndGiftOpenTheirPages() throws Exception {
        later();
        activity.PayOther("s1", "r1", "u1", "c");
        StartGame.idle(40);
        WebView page = (WebView) ShadowDialog.getLatestDialog().findViewById(R.id.web_molpay);
        // PayOther loads an https page in web_molpay whose query carries the server, user and role
        // ids.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://"));
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("serverid=s1&uid=u1&roleid=r1"));

        GameServer.settings.put("fbflag", "1");
        GameServer.settings.put("paymentflag", "1");
        activity.EyouServiceInfo("s1", "r1", "u1");
        // With fbflag and paymentflag set to 1, the game hears both flags as true, and EYOUService
        // is started.
        await(() -> game().contains("SDK.EyouServiceInfoResult({\"isFBshow\":true,\"isMorePayShow\":true,"));
        assertEquals(new ComponentName(app, EYOUService.class), shadowOf(app).getNextStartedService().getComponent());

        later();
        activity.ForGift("s1", "r1", "u1");
        StartGame.idle(40);
        // ForGift shows a dialog whose gift pager is visible.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.viewpager_gift).isShown());
    }

    @Test
    public void shareAndStoreCallsStartTheirIntents() throws Exception {
        activity.EYOUShare("title", "msg title", "msg", "http://img");
        Intent facebook = shadowOf(app).getNextStartedActivity();
        assertEquals("com.facebook.katana", facebook.getPackage());
        assertEquals(Intent.ACTION_SEND, facebook.getAction());

        later();
        activity.GoGooglePlay();
        StartGame.idle(40);
        assertEquals("market://details?id=com.zalbezo.sdk", shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals("true", activity.UpdatedAppVersion("2"));
        assertEquals("market://details?id=com.zalbezo.sdk", shadowOf(app).getNextStartedActivity().getDataString());

        final byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/app_icon.png"));
        // Port 0 picks a free loopback port; every path answers 200 with the app icon's bytes.
        HttpServer images = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        images.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                exchange.sendResponseHeaders(200, png.length);
                OutputStream out = exchange.getResponseBody();
                out.write(png);
                out.close();
            }
        });
        images.start();
        try {
            activity.ShareMsg("Join me", "Come and play", "http://127.0.0.1:" + images.getAddress().getPort() + "/a.png");
            // The image is fetched off the main thread, so the chooser appears only after polling;
            // the server stops in finally even if the wait fails.
            await(() -> shadowOf(app).peekNextStartedActivity() != null);
        } finally {
            images.stop(0);
        }
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Come and play", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("image/jpg", share.getType());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM); // other apps read it through the FileProvider
        assertTrue(image.toString().startsWith("content://com.zalbezo.sdk.fileprovider/"));
        // Reading a first byte through the content resolver proves the downloaded file is
        // reachable and not empty.
        assertTrue(app.getContentResolver().openInputStream(image).read() != -1);
    }

    @Test
    public void alarmQuitAndBase64Calls() throws Exception {
        activity.SetAlarm("1_4102444800000_Come back_NO");
        Intent alarm = shadowOf(app).getNextStartedService();
        assertEquals(new ComponentName(app, LongRunningService.class), alarm.getComponent());
        // SetAlarm passes its argument unchanged as the desc extra of LongRunningService.
        assertEquals("1_4102444800000_Come back_NO", alarm.getStringExtra("desc"));

        activity.QuitGame("bye");
        StartGame.idle(40);
        // Before the dialog is confirmed, the game gets no quit call; only the positive button
        // sends DoQuitGameHandler.
        assertFalse(game().contains("DoQuitGameHandler"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartGame.idle(40);
        assertTrue(game().contains("MonoSingleton.DoQuitGameHandler()"));

        String text = "角色 role 42";
        // The round trip with non-ASCII text checks that encodeBase64 gives Base64 that decodes
        // back to the same string.
        assertEquals(text, new String(Base64.decode(activity.encodeBase64(text), Base64.DEFAULT)));
    }
}
