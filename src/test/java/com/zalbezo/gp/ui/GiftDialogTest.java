package com.zalbezo.gp.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zalbezo.gp.utils.FacebookShare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GiftDialogTest {

    private static void assertFacebookPhotoIntent(Intent intent, String url) {
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("com.facebook.katana", intent.getPackage());
        assertEquals(url, intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sharePhotoSendsTheLinkToTheFacebookApp() {
        Application app = RuntimeEnvironment.getApplication();
        FacebookShare.getInstance(app).sharePhoto("http://cdn.example/share/1_en.png", null);
        assertFacebookPhotoIntent(shadowOf(app).getNextStartedActivity(), "http://cdn.example/share/1_en.png");
    }
}
