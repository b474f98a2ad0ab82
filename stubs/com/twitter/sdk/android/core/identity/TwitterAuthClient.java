package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

/**
 * Stand-in for the Twitter Kit's TwitterAuthClient (Twitter sign-in is not rebuilt here). No user is
 * signed in until a test's or run's own call to setSignedInUser. authorize starts an activity for result;
 * the result, handed to any TwitterAuthClient (the authorization in progress is shared), makes an OK
 * result with a signed-in user the active session and reaches success, anything else failure.
 */
public class TwitterAuthClient {
    private static final int REQUEST_CODE = 140;
    private static TwitterSession signedInUser;
    private static Callback<TwitterSession> pending;

    /** The Twitter account the authorization gives; null: none. */
    public static void setSignedInUser(TwitterSession session) {
        signedInUser = session;
    }

    public int getRequestCode() {
        return REQUEST_CODE;
    }

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        pending = callback;
        activity.startActivityForResult(new Intent("com.twitter.sdk.android.AUTHORIZE"), REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback<TwitterSession> callback = pending;
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        pending = null;
        if (resultCode == Activity.RESULT_OK && signedInUser != null) {
            TwitterCore.getInstance().getSessionManager().setActiveSession(signedInUser);
            callback.success(new Result<>(signedInUser));
        } else {
            callback.failure(new TwitterException("Authorization failed"));
        }
    }
}
