package com.google.android.gms.auth.api.signin;

/** Stand-in for Google Play services' GoogleSignInResult (Google sign-in is not rebuilt here). */
public class GoogleSignInResult {
    private final GoogleSignInAccount account;

    public GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    /**
     * Success here only means an account is present, while Play services takes it from the Status.
     */
    public boolean isSuccess() {
        return account != null;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }
}
