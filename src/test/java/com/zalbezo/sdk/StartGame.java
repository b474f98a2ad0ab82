package com.zalbezo.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.android.vending.billing.PlayStoreBillingService;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import server.GameServer;

/**
 * The start (README; not in the default test run): Android (Robolectric) launches MainActivity with the
 * Play Store present and the game-server stand-in running, then this does Unity's part: it calls the
 * MainActivity methods named in -Dcalls ("Name arg,arg;Name") and prints what the game gets
 * (UnitySendMessage), the dialogs that open, the toasts and the activities and services started.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    /**
     * Indexes of the Unity log items and dialogs already printed, and the toast count, advanced by
     * print so each item is printed once.
     */
    private int unity, dialogs, toasts;

    /** a phone with the Play Store (billing stand-in, market:// links) and the game server on zalbezo_url */
    public static void phone(Application app) throws Exception {
        // The server listens at the URL the app itself reads from zalbezo_url, so the app's
        // requests reach it.
        GameServer.start(app.getString(R.string.zalbezo_url));
        PackageInfo vending = new PackageInfo();
        vending.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(vending);
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addCategory(Intent.CATEGORY_DEFAULT);
        market.addDataScheme("market");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, market);
        // Binding with this action and package connects to a PlayStoreBillingService inside the
        // test process.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "BillingService"), new PlayStoreBillingService(app));
    }

    /** runs the main looper (and its clock) while the okhttp, billing and download threads post to it */
    public static void idle(int millis) throws InterruptedException {
        // The loop runs millis / 20 rounds and drops any remainder: 1500 gives 75 rounds, 50 gives
        // 2 (40 ms), and below 20 gives none.
        for (int i = 0; i < millis / 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // idleFor only advances the looper clock; the sleep gives background threads real time
            // to post their results.
            Thread.sleep(20);
        }
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        phone(app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        print(app, "MainActivity launched");
        // An unset property splits into one empty name that matches no method, so nothing is
        // invoked.
        for (String call : System.getProperty("calls", "").split(";")) {
            String[] nameArgs = call.trim().split(" ", 2);
            // The limit of -1 keeps trailing empty strings, so Name a,, passes three arguments,
            // the last two empty; a bare Name passes none.
            String[] args = nameArgs.length > 1 ? nameArgs[1].split(",", -1) : new String[0];
            for (Method m : MainActivity.class.getMethods()) {
                // Matching is by name and argument count only, so every overload with that count
                // is invoked; one with a non-String parameter makes invoke throw
                // IllegalArgumentException.
                if (m.getName().equals(nameArgs[0]) && m.getParameterTypes().length == args.length) {
                    Object result = m.invoke(activity, (Object[]) args);
                    print(app, "Unity calls " + call.trim() + (result == null ? "" : " -> " + result));
                }
            }
        }
    }

    private void print(Application app, String step) throws Exception {
        // Each step first idles 1.5 s so that replies, dialogs and toasts from the step can
        // arrive.
        idle(1500);
        System.out.println("== " + step);
        List<ShadowLog.LogItem> game = ShadowLog.getLogsForTag("Unity");
        for (; unity < game.size(); unity++) {
            System.out.println("  game gets: " + game.get(unity).msg);
        }
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (; dialogs < shown.size(); dialogs++) {
            System.out.println("  dialog: " + texts(shown.get(dialogs).getWindow().getDecorView()));
        }
        // Only the latest toast's text is printed, even if several were shown since the last step.
        if (toasts < ShadowToast.shownToastCount()) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            System.out.println("  activity started: " + i + " " + i.getExtras());
        }
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            System.out.println("  service started: " + i + " " + i.getExtras());
            if (i.getComponent() != null) { // the app's own service: Android runs it
                // An intent with a component is built as that service class and given onCreate,
                // then onStartCommand with flags 0 and startId 1.
                Robolectric.buildService(Class.forName(i.getComponent().getClassName()).asSubclass(Service.class), i)
                        .create().startCommand(0, 1);
            }
        }
    }

    static String texts(View view) {
        // A hidden view and all its children give an empty string.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof VideoView) {
            return "[video " + shadowOf((VideoView) view).getVideoURIString() + "] ";
        }
        if (view instanceof WebView) {
            return "[page " + shadowOf((WebView) view).getLastLoadedUrl() + "] ";
        }
        // An image view with an id prints its resource entry name; the id check excludes views
        // without an id (View.NO_ID, -1).
        if (view instanceof ImageView && view.getId() > 0) {
            return "[" + view.getResources().getResourceEntryName(view.getId()) + "] ";
        }
        // This also covers buttons and edit texts; empty text adds nothing.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text.length() == 0 ? "" : "[" + text + "] ";
        }
        String all = "";
        // Any other view gives the concatenated texts of its children, and a non-group view gives
        // an empty string.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all += texts(((ViewGroup) view).getChildAt(i));
        }
        return all;
    }
}
