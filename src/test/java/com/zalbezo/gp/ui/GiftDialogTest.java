/*
 * Checks GiftDialog's share, invite and like pages against the local GameServer. It covers the new
 * marks drawn from the server's gift info, tab switching in the ViewPager, and each page's action,
 * which starts an intent and sets that page's SpUtil flag to "0". Each test starts the server,
 * clears its settings and builds a fresh Activity to host the dialog. Asynchronous work is awaited
 * with waitFor, which drains the main looper between sleeps.
 */
package com.zalbezo.gp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalbezo.gp.utils.FacebookShare;
import com.zalbezo.gp.utils.SpUtil;
import com.zalbezo.sdk.R;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class GiftDialogTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        GameServer.start(app.getString(R.string.zalbezo_url));
        GameServer.settings.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Runs up to 250 rounds of 20 ms, about five seconds, running queued main-looper work each
     * round before the final check.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    /**
     * A photo share is sent as ACTION_SEND to the Facebook app's package, with the image link as
     * the text extra.
     */
    private static void assertFacebookPhotoIntent(Intent intent, String url) {
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("com.facebook.katana", intent.getPackage());
        assertEquals(url, intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Uses the five-argument constructor with an empty last value. Idling lets the dialog's posted
     * setup run before the latest dialog is returned.
     */
    private Dialog openGift(String role) {
        new GiftDialog(activity, "s1", role, "u-" + role, "");
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void giftDialogForARoleShowsTheNewMarksOfTheServersGiftInfo() throws Exception {
        // With Share and Invite set, all three new marks are expected to show once the gift info
        // arrives. Waiting on the share mark covers that asynchronous request.
        GameServer.settings.put("Share", "2");
        GameServer.settings.put("Invite", "3");
        new GiftDialog(activity, "s1", "marks", "u-marks");
        final Dialog dialog = ShadowDialog.getLatestDialog();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return dialog.findViewById(R.id.img_new_share).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.img_new_invite).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.img_new_like).getVisibility());
    }

    @Test
    public void theThreeTabsSwitchPages() {
        Dialog dialog = openGift("tabs");
        ViewPager pager = (ViewPager) dialog.findViewById(R.id.viewpager_gift);
        assertEquals(3, pager.getAdapter().getCount());
        int[] tabs = {R.id.btn_share, R.id.btn_invite, R.id.btn_like};
        // The tabs are clicked in order and expect pages (i + 1) % 3: share gives 1, invite gives
        // 2 and like gives 0.
        for (int i = 0; i < tabs.length; i++) {
            dialog.findViewById(tabs[i]).performClick();
            assertEquals((i + 1) % 3, pager.getCurrentItem());
        }
    }

    @Test
    public void eachPageReportsActsAndClearsItsNewMark() throws Exception {
        GameServer.settings.put("Likelink", "https://www.facebook.com/zalbezo");
        GameServer.settings.put("Shareimg", "http://127.0.0.1/share.png");
        // Each flag starts at "1", so a page's action shows up when the flag turns to "0".
        SpUtil.put(app, "fbshare", "1");
        SpUtil.put(app, "fbinvite", "1");
        SpUtil.put(app, "isLiked", "1");
        Dialog dialog = openGift("pages");
        dialog.findViewById(R.id.btn_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Each started intent is read with getNextStartedActivity, which consumes it. The reads
        // must therefore follow the order of the clicks: share, like, then invite.
        dialog.findViewById(R.id.img_share_gift).performClick();
        waitForFlag("fbshare");
        assertFacebookPhotoIntent(shadowOf(activity).getNextStartedActivity(), "http://127.0.0.1/share.png");

        dialog.findViewById(R.id.img_like).performClick();
        waitForFlag("isLiked");
        Intent like = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, like.getAction());
        assertEquals("https://www.facebook.com/zalbezo", like.getDataString());

        dialog.findViewById(R.id.img_invite).performClick();
        waitForFlag("fbinvite");
        // The invite is started wrapped, so the real intent is the EXTRA_INTENT of the started
        // one. Its text must end with details?id= followed by the package name.
        Intent invite = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(invite.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + app.getPackageName()));
    }

    /**
     * Polls until key reads "0". The default of "1" keeps a missing key from passing.
     */
    private void waitForFlag(final String key) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "0".equals(SpUtil.get(app, key, "1"));
            }
        });
    }

    @Test
    public void sharePhotoSendsTheLinkToTheFacebookApp() {
        // Called with the application context and no dialog, so the start is read from the
        // application's shadow.
        FacebookShare.getInstance(app).sharePhoto("http://cdn.example/share/1_en.png", null);
        assertFacebookPhotoIntent(shadowOf(app).getNextStartedActivity(), "http://cdn.example/share/1_en.png");
    }
}
