package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for the Facebook SDK's LoginManager (Facebook sign-in is not rebuilt here). No one is signed
 * in until a test's or run's own call to setSignedInUser. The login starts an activity for result; when
 * the result comes back through the CallbackManager, an OK result with a signed-in user makes that user's
 * token current and reaches onSuccess, anything else onCancel.
 */
public class LoginManager {
    public static final int REQUEST_CODE = 64206;
    private static final LoginManager instance = new LoginManager();
    private static String signedInToken;
    private static JSONObject signedInUser;

    public static LoginManager getInstance() {
        return instance;
    }

    /** The Facebook account the login delivers (user holds its profile fields: id, name, email, ...); null: none. */
    public static void setSignedInUser(String token, JSONObject user) {
        signedInToken = token;
        signedInUser = user;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent("com.facebook.LOGIN").putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, new CallbackManager.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK && signedInUser != null) {
                    AccessToken token = new AccessToken(signedInToken, signedInUser);
                    AccessToken.setCurrentAccessToken(token);
                    callback.onSuccess(new LoginResult(token));
                } else {
                    callback.onCancel();
                }
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
