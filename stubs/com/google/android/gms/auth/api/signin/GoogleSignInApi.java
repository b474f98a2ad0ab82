package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Google Play services' GoogleSignInApi (Google sign-in is not rebuilt here). No account is
 * signed in until a test's or run's own call to setSignedInAccount. The sign-in intent is started for a
 * result; a result with data gives that account, a cancelled one (no data) or no account gives a failure.
 */
public class GoogleSignInApi {
    private static GoogleSignInAccount signedInAccount;

    /** The Google account the sign-in screen would give; null: none. */
    public static void setSignedInAccount(GoogleSignInAccount account) {
        signedInAccount = account;
    }

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        return new GoogleSignInResult(data == null ? null : signedInAccount);
    }

    public PendingResult<Status> signOut(GoogleApiClient client) {
        return new PendingResult<>(new Status(0));
    }
}
