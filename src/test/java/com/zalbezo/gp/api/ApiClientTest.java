/*
 * Drives ApiClient's network calls against a local GameServer started from the app's configured
 * URL, and checks what reaches each listener or is saved through SpUtil. Every call answers
 * asynchronously, so tests poll with waitFor, which sleeps and then drains the main looper so that
 * callbacks posted there run. GameServer.settings is cleared before each test and then filled to
 * pick the server's answers, such as flags, currency, update info or lock state. Account names and
 * social ids come from a static counter, so repeated registrations within one run do not collide.
 */
package com.zalbezo.gp.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.twitter.sdk.android.core.TwitterSession;
import com.zalbezo.gp.listener.FacebookBindListener;
import com.zalbezo.gp.listener.FindMyWordListener;
import com.zalbezo.gp.listener.GoogleLoginCallback;
import com.zalbezo.gp.listener.LoginCallback;
import com.zalbezo.gp.listener.OnInitListener;
import com.zalbezo.gp.listener.RegisterListener;
import com.zalbezo.gp.listener.TwitterLoginCallback;
import com.zalbezo.gp.utils.SpUtil;
import com.zalbezo.gp.utils.TimeUtil;
import com.zalbezo.gp.utils.ZalbeZoUtil;
import com.zalbezo.sdk.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import server.GameServer;

/** ApiClient as the SDK calls it, against the game-server stand-in (started as the README says). */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    /**
     * JUnit builds a new instance for each test, so this counter is static. It is bumped before
     * every new name or social id, which keeps every account the server sees in one JVM distinct.
     */
    private static int users;
    private final Application app = RuntimeEnvironment.getApplication();
    private final ApiClient api = ApiClient.getInstance();
    /**
     * The gameId and clientSecret come from GameConfig for the application and are passed to most
     * ApiClient calls.
     */
    private final String id = GameConfig.getInstance(app).gameId;
    private final String secret = GameConfig.getInstance(app).clientSecret;

    /** every listener: the answer as "uid", "uid isNew", "ok" or "fail code" */
    static class Got implements LoginCallback, RegisterListener, FindMyWordListener, GoogleLoginCallback,
            TwitterLoginCallback, FacebookBindListener, OnInitListener {
        /**
         * Stays null until a callback fires. Each overload overwrites it, so only the latest
         * answer is kept.
         */
        String value;

        public void onSuccess(String uid) { value = uid; }
        /**
         * Social logins answer with the uid and an isNew flag joined by a space, e.g. "17 1" on a
         * first login and "17 0" afterwards. The tests compare these strings.
         */
        public void onSuccess(String uid, String isNew) { value = uid + " " + isNew; }
        public void onSuccess() { value = "ok"; }
        /**
         * Keeps the server's code, e.g. "fail 201" for an unknown name, so tests can match exact
         * codes.
         */
        public void onFailure(String code) { value = "fail " + code; }
        public void onFailure() { value = "fail"; }

        String await() throws Exception {
            waitFor(() -> value != null);
            return value;
        }
    }

    /**
     * Polls done up to 500 times, sleeping 10 ms each round and then running whatever is queued on
     * the main looper. This delivers callbacks posted there from network threads. After about five
     * seconds the final assertTrue fails the test.
     */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            // Robolectric's main looper runs only when idled, so without this, posted callbacks
            // would never fire.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer from the server", done.call());
    }

    @Before
    public void startServer() throws Exception {
        // The server address comes from the same string resource the SDK reads.
        GameServer.start(app.getString(R.string.zalbezo_url));
        // Clearing makes each test start from the server's default answers, so one test's flags
        // cannot leak into the next.
        GameServer.settings.clear();
    }

    @Test
    public void accountRegisterLoginAndFindPassword() throws Exception {
        String name = "user" + ++users;
        Got reg = new Got(), ok = new Got(), unknown = new Got(), wrong = new Got(), found = new Got(), notFound = new Got();
        // The registration must succeed with a numeric uid, which the later correct login must
        // return.
        api.register(app, id, secret, name, "psw123", name + "@mail.test", reg);
        String uid = reg.await();
        assertTrue(uid.matches("\\d+"));
        api.nativeLogin(app, id, secret, name, "psw123", ok);
        // All three logins are in flight before any is awaited. The codes tell an unknown name
        // (201) apart from a wrong password (202).
        api.nativeLogin(app, id, secret, name + "x", "psw123", unknown);
        api.nativeLogin(app, id, secret, name, "psw124", wrong);
        assertEquals(uid, ok.await());
        assertEquals("fail 201", unknown.await());
        assertEquals("fail 202", wrong.await());
        // The email is checked against the one given at registration: a match answers "ok", any
        // other address "fail 307".
        api.findPassword(app, name, name + "@mail.test", found);
        api.findPassword(app, name, "other@mail.test", notFound);
        assertEquals("ok", found.await());
        assertEquals("fail 307", notFound.await());
    }

    @Test
    public void activeInfoSavesTheFlagsAndHandsTheFourBooleans() throws Exception {
        // With fbflag and rateflag on and isLiked stored as "0", the listener is expected to get
        // fb and rate true and the other two false.
        GameServer.settings.put("fbflag", "1");
        GameServer.settings.put("rateflag", "1");
        SpUtil.put(app, "isLiked", "0");
        // A one-element holder lets the lambda store the result, since captured locals must be
        // effectively final.
        final boolean[][] got = new boolean[1][];
        api.getActiveInfo(app, id, secret, "s1", "r1", "42", (fb, morePay, fbDone, rate) -> got[0] = new boolean[]{fb, morePay, fbDone, rate});
        waitFor(() -> got[0] != null);
        assertEquals("[true, false, false, true]", java.util.Arrays.toString(got[0]));
        // Besides the callback, fbflag is expected to be saved as given, and paymentflag as "0"
        // when the server sets none.
        assertEquals("1", SpUtil.get(app, "fbflag", ""));
        assertEquals("0", SpUtil.get(app, "paymentflag", ""));
    }

    @Test
    public void checkPaySavesTheLockTimeAndFlagOfALockedUser() throws Exception {
        // The setting key joins lock_ with the role name that is passed to checkPay below.
        GameServer.settings.put("lock_locked", "1");
        api.checkPay(app, "r1", "locked");
        // checkPay saves the flag under the role name itself, so polling that key shows the answer
        // has arrived. The locktime is expected to be the current time in TimeUtil's format.
        waitFor(() -> "1".equals(SpUtil.get(app, "locked", "")));
        assertEquals(TimeUtil.getInstance().currentTime(), SpUtil.get(app, "locktime", ""));
    }

    @Test
    public void localCurrencyIsSaved() throws Exception {
        // Currency "2" is expected to be saved as localc and to make isTWDCurrency true.
        GameServer.settings.put("currency", "2");
        api.getLocalCurrency(app, id);
        waitFor(() -> "2".equals(SpUtil.get(app, "localc", "")));
        assertTrue(ZalbeZoUtil.getInstance().isTWDCurrency(app));
    }

    @Test
    public void updateDialogShowsTheServerTextAndClosesOnlyWhenNotForced() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Got noUpdate = new Got(), failed = new Got();
        // With no update switch set, the server's answer reaches the listener as "ok".
        api.checkUpdate(activity, noUpdate);
        assertEquals("ok", noUpdate.await());
        String upgradeUrl = GameConfig.getInstance(app).upgradeUrl;
        // Pointing upgradeUrl at a missing path makes the request fail. The finally block restores
        // it because later calls read the same GameConfig instance.
        GameConfig.getInstance(app).upgradeUrl = upgradeUrl + "/gone";
        try {
            api.checkUpdate(activity, failed);
            assertEquals("fail", failed.await());
        } finally {
            GameConfig.getInstance(app).upgradeUrl = upgradeUrl;
        }
        GameServer.settings.put("switch", "1");
        GameServer.settings.put("uprDesc", "Version 2 is out");
        // Both kinds of update show the server's description. Only the optional one (isUpdate "0")
        // keeps a visible cancel button; the forced one hides it.
        for (String forced : new String[]{"0", "1"}) {
            GameServer.settings.put("isUpdate", forced);
            Got got = new Got();
            api.checkUpdate(activity, got);
            assertEquals("ok", got.await());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Version 2 is out", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
            assertEquals(forced.equals("0") ? View.VISIBLE : View.GONE, dialog.findViewById(R.id.cancelButton).getVisibility());
            // Dismissed before the next round, so only one update dialog is showing at a time.
            dialog.dismiss();
        }
    }

    @Test
    public void googleTwitterFacebookLoginGiveTheServersUidPerAccount() throws Exception {
        Got g1 = new Got(), g2 = new Got(), g3 = new Got(), t1 = new Got(), t2 = new Got(), f1 = new Got(), f2 = new Got();
        api.googleLogin(app, id, new GoogleSignInAccount("g-" + ++users, "g@mail.test"), g1);
        String google = g1.await();
        // The same Google id a second time must give the same uid with isNew turned to 0, while a
        // new id gets a different uid.
        api.googleLogin(app, id, new GoogleSignInAccount("g-" + users, "g@mail.test"), g2);
        api.googleLogin(app, id, new GoogleSignInAccount("g-" + ++users, "h@mail.test"), g3);
        assertTrue(google.endsWith(" 1"));
        assertEquals(google.replace(" 1", " 0"), g2.await());
        assertNotEquals(google.split(" ")[0], g3.await().split(" ")[0]);

        // Reusing one session makes both Twitter logins present the same account. Its uid must
        // differ from the Google one.
        TwitterSession session = new TwitterSession(++users, "tw" + users);
        api.twitterLogin(app, id, session, t1);
        String twitter = t1.await();
        api.twitterLogin(app, id, session, t2);
        assertEquals(twitter.replace(" 1", " 0"), t2.await());
        assertNotEquals(google.split(" ")[0], twitter.split(" ")[0]);

        // bindFacebook takes no account argument, so the token is set as the SDK's current access
        // token. It is cleared at the end.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token-" + ++users, new JSONObject()));
        api.bindFacebook(app, id, secret, f1);
        String facebook = f1.await();
        api.bindFacebook(app, id, secret, f2);
        assertTrue(facebook.endsWith(" 1"));
        assertEquals(facebook.replace(" 1", " 0"), f2.await());
        AccessToken.setCurrentAccessToken(null);
    }

    @Test
    public void facebookBindReportsAGraphErrorAndAFailedGraphRequest() throws Exception {
        Got error = new Got(), failed = new Got();
        // An empty token is expected to draw an error answer from the graph request, reported as a
        // failure with some code.
        AccessToken.setCurrentAccessToken(new AccessToken("", new JSONObject()));
        api.bindFacebook(app, id, secret, error);
        assertTrue(error.await().startsWith("fail "));
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        // Appending /gone to the graph URL in the package meta-data makes the request itself fail,
        // and that must also arrive as a failure.
        info.metaData.putString("facebook_graph_url", info.metaData.getString("facebook_graph_url") + "/gone");
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token-" + ++users, new JSONObject()));
        api.bindFacebook(app, id, secret, failed);
        assertTrue(failed.await().startsWith("fail "));
        AccessToken.setCurrentAccessToken(null);
    }
}
