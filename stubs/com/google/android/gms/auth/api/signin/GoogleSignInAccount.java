package com.google.android.gms.auth.api.signin;

/** Stand-in for Google Play services' GoogleSignInAccount (Google sign-in is not rebuilt here). */
public class GoogleSignInAccount {
    private final String id;
    private final String email;

    public GoogleSignInAccount(String id, String email) {
        this.id = id;
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }
}
