/*
 * Drives LoginDialog through its buttons against the local GameServer: account login with saved
 * auto-login, empty or wrong input, registration and password recovery, and Facebook, Google and
 * Twitter sign-in. Every outcome reaches the shared listener, which appends "ok:uid" or
 * "fail:reason" to results, and tests wait on the size of that list. Each click first advances the
 * main looper past ClickUtil's fast-click interval. Social sign-ins are completed by handing the
 * started sign-in intent back to the callback manager and auth clients, and signOut clears all
 * three providers after each test.
 */
package com.zalbezo.gp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.zalbezo.googlepay.EyouSDK;
import com.zalbezo.gp.api.ApiClient;
import com.zalbezo.gp.api.GameConfig;
import com.zalbezo.gp.listener.OnLoginListener;
import com.zalbezo.gp.listener.RegisterListener;
import com.zalbezo.gp.utils.ClickUtil;
import com.zalbezo.gp.utils.SpUtil;
import com.zalbezo.sdk.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {
    private Activity activity;
    /**
     * Filled in callback order, so results.get(n) holds the test's n-th login answer.
     */
    private final List<String> results = new ArrayList<String>();
    private final OnLoginListener listener = new OnLoginListener() {
        @Override
        public void onLoginSuccessful(String sdkUid) {
            results.add("ok:" + sdkUid);
        }

        @Override
        public void onLoginFailed(String reason) {
            results.add("fail:" + reason);
        }
    };

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameServer.start(activity.getString(R.string.zalbezo_url));
        // EyouSDK.callbackManager is replaced for each test, and signInWith hands Facebook results
        // to this instance.
        EyouSDK.callbackManager = CallbackManager.Factory.create();
        ClickUtil.isFastClick(0); // the clock starts again each test; ClickUtil's last click is static
    }

    /**
     * Clears every provider's signed-in account so that one test's sign-in does not carry into the
     * next.
     */
    @After
    public void signOut() {
        GoogleSignInApi.setSignedInAccount(null);
        TwitterAuthClient.setSignedInUser(null);
        TwitterCore.getInstance().logOut();
        LoginManager.setSignedInUser(null, null);
        LoginManager.getInstance().logOut();
    }

    @Test
    public void accountLoginSavesItAndLogsInByItselfNextTime() throws Exception {
        // nanoTime keeps each name unique among accounts already on the server.
        String name = "amy" + System.nanoTime();
        String uid = register(name, "pw1");
        new LoginDialog(activity, listener, null);
        type(R.id.edt_username, name);
        type(R.id.edt_psw, "pw1");
        click(R.id.btn_select2); // remember account + auto login
        click(R.id.btn_login);
        waitForResults(1);
        // After the login succeeds, the dialog must close, the uid must be saved as lastLoginUid,
        // and both checkbox flags must be stored as true.
        assertEquals("ok:" + uid, results.get(0));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(uid, SpUtil.get(activity, "lastLoginUid", ""));
        assertEquals(true, SpUtil.get(activity, "flag1", false));
        assertEquals(true, SpUtil.get(activity, "flag2", false));

        await(new Callable<Boolean>() { // uploadDeviceInfo keeps the name and password on its thread
            public Boolean call() {
                return !"".equals(SpUtil.get(activity, "password", ""));
            }
        });
        // With flag2 and the password saved, a new dialog logs in without any input and reports
        // the same uid.
        new LoginDialog(activity, listener, null);
        waitForResults(2);
        assertEquals("ok:" + uid, results.get(1));
    }

    @Test
    public void emptyFieldOrWrongPasswordFails() throws Exception {
        String name = "bob" + System.nanoTime();
        register(name, "pw1");
        new LoginDialog(activity, listener, null);
        type(R.id.edt_username, name);
        click(R.id.btn_login);
        // An empty password is refused before any request is made: a toast is shown and the
        // progress wheel stays hidden.
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.username_pwd_not_null)));
        assertEquals(View.GONE, view(R.id.progress_wheel).getVisibility());

        type(R.id.edt_psw, "other");
        click(R.id.btn_login);
        waitForResults(1);
        // The server's wrong-password code 202 reaches the listener as the reason and also picks
        // the toast text.
        assertEquals("fail:202", results.get(0));
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.password_is_error)));
    }

    @Test
    public void registerFromTheDialogAndGetPasswordBack() throws Exception {
        String name = "cat" + System.nanoTime();
        new LoginDialog(activity, listener, null);
        // Kept so the test can check that the login dialog hides while registration is open and
        // comes back when that dialog is closed with back.
        Dialog login = ShadowDialog.getLatestDialog();
        click(R.id.btn_toregist);
        assertFalse(login.isShowing());
        ShadowDialog.getLatestDialog().onBackPressed();
        idle(0);
        assertTrue(login.isShowing());
        click(R.id.btn_toregist);
        // fillRegister always types pw1 first, so a repeat of "pw2" gives the mismatch toast.
        // Typing pw1 into the repeat field and clicking again registers the account.
        fillRegister(name, "pw2");
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.two_password_does_not_match)));
        type(R.id.edt_psw, "pw1");
        click(R.id.btn_regist);
        waitForResults(1);
        assertTrue(results.get(0).matches("ok:\\d+"));

        new LoginDialog(activity, listener, null); // the same name again: the server's code as its toast
        click(R.id.btn_toregist);
        fillRegister(name, "pw1");
        awaitToast(R.string.username_already_exists);

        new LoginDialog(activity, listener, null);
        login = ShadowDialog.getLatestDialog();
        // Password recovery hides the login dialog. A wrong email draws the 307 toast and the
        // registered one the success toast, after which the login dialog shows again.
        click(R.id.forget_password);
        assertFalse(login.isShowing());
        type(R.id.getback_username, name);
        type(R.id.getback_email, "other@mail.test");
        click(R.id.btn_getback);
        awaitToast(R.string.email_error307);
        type(R.id.getback_email, name + "@mail.test");
        click(R.id.btn_getback);
        awaitToast(R.string.email_success);
        assertTrue(login.isShowing());
    }

    @Test
    public void facebookGoogleAndTwitterLogInTheSignedInAccount() throws Exception {
        // Each provider's signed-in account is set before any click. signInWith then returns every
        // started sign-in as RESULT_OK.
        LoginManager.setSignedInUser("fb-token-" + System.nanoTime(), new JSONObject().put("id", "1").put("name", "Dee"));
        GoogleSignInApi.setSignedInAccount(new GoogleSignInAccount("g" + System.nanoTime(), "dee@mail.test"));
        TwitterAuthClient.setSignedInUser(new TwitterSession(System.nanoTime(), "dee"));
        signInWith(R.id.img_facebook, R.id.img_twiter);
        // Facebook and Twitter give one result each.
        waitForResults(2);
        new LoginDialog(activity, listener, null);
        click(R.id.btn_select2); // auto login ticked for the Google login
        signInWith(R.id.img_google);
        waitForResults(3);
        for (String result : results) {
            assertTrue(result, result.matches("ok:\\d+"));
        }
        new LoginDialog(activity, listener, null); // the next Login(): the form, not an empty dialog
        assertEquals(View.VISIBLE, view(R.id.layout_login).getVisibility());
    }

    @Test
    public void facebookGoogleAndTwitterWithoutAccountGiveNoUid() throws Exception {
        // With no account signed in on any provider, no uid may come back. The idle leaves time
        // for a late result before checking that results is empty.
        signInWith(R.id.img_facebook, R.id.img_google, R.id.img_twiter);
        idle(500);
        assertTrue(results.toString(), results.isEmpty());
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.link_error)));
    }

    @Test
    public void savedFacebookAutoLoginThatIsCancelledShowsTheForm() {
        // A saved flag2 with loginType facebook makes the dialog start Facebook login by itself
        // with the form hidden. A cancelled result must bring the form back.
        SpUtil.put(activity, "flag2", true);
        SpUtil.put(activity, "loginType", "facebook");
        new LoginDialog(activity, listener, null);
        assertEquals(View.GONE, view(R.id.layout_login).getVisibility());
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        EyouSDK.callbackManager.onActivityResult(started.requestCode, Activity.RESULT_CANCELED, started.intent);
        assertEquals(View.VISIBLE, view(R.id.layout_login).getVisibility());
    }

    /** each button on a newly opened dialog; the sign-in screen's result back as EyouSDK.onActivityResult hands it on */
    private void signInWith(int... buttons) {
        for (int button : buttons) {
            new LoginDialog(activity, listener, null);
            click(button);
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            // The same result goes to the Facebook callback manager and to a new Twitter auth
            // client, as the button clicked decides which of them started the request.
            EyouSDK.callbackManager.onActivityResult(started.requestCode, Activity.RESULT_OK, started.intent);
            new TwitterAuthClient().onActivityResult(started.requestCode, Activity.RESULT_OK, started.intent);
            if (started.requestCode == 9001) {
                new LoginDialog().onActivityResult(started.requestCode, Activity.RESULT_OK, started.intent);
            }
            // 300 ms plus an idle gives the login request time to answer before the next button's
            // dialog opens.
            idle(300);
        }
    }

    /**
     * Registers through ApiClient directly. A failure stores an empty string, so the wait still
     * ends and the caller gets "" as the uid.
     */
    private String register(String name, String password) throws Exception {
        final String[] uid = new String[1];
        GameConfig config = GameConfig.getInstance(activity);
        ApiClient.getInstance().register(activity, config.gameId, config.clientSecret, name, password,
                name + "@mail.test", new RegisterListener() {
                    @Override
                    public void onSuccess(String id) {
                        uid[0] = id;
                    }

                    @Override
                    public void onFailure(String code) {
                        uid[0] = "";
                    }
                });
        await(new Callable<Boolean>() {
            public Boolean call() {
                return uid[0] != null;
            }
        });
        return uid[0];
    }

    /**
     * The first password is always pw1 and the repeat is the argument, so any other value
     * exercises the mismatch path. It also clicks register itself.
     */
    private void fillRegister(String name, String repeatedPassword) {
        type(R.id.edt_reg_username, name);
        type(R.id.edt_reg_psw, "pw1");
        type(R.id.edt_psw, repeatedPassword);
        type(R.id.edt_email, name + "@mail.test");
        click(R.id.btn_regist);
    }

    private View view(int id) {
        // Always searches the latest dialog, so after a dialog switch the ids resolve in the one
        // on top.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    private void click(int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // past ClickUtil's fast-click interval
        view(id).performClick();
    }

    /**
     * Sleeps in real time for the network threads, then runs queued main-looper work. An interrupt
     * is rethrown unchecked.
     */
    private void idle(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Unlike the waitFor helpers in the other tests, this never fails on its own after its roughly
     * five seconds. Callers assert afterwards.
     */
    private void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            idle(20);
        }
    }

    private void awaitToast(int text) throws Exception {
        final String expected = activity.getString(text);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.showedToast(expected);
            }
        });
        // Checked again after waiting, since await returns silently on timeout.
        assertTrue(expected, ShadowToast.showedToast(expected));
    }

    private void waitForResults(final int count) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return results.size() >= count;
            }
        });
        // Exactly count results are required. The message lists them when a login answers twice or
        // not at all.
        assertEquals(results.toString(), count, results.size());
    }
}
