/*
 * Builds the "me" answer from the fields stored in the AccessToken's user json, with no network
 * call; the Graph API fetches the profile from Facebook's servers.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK's GraphRequest (the Graph API is not rebuilt here): the "me" request
 * answers, on the main thread, the requested fields of the token's account, or null without a token.
 */
public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject me = null;
                if (accessToken != null) {
                    me = new JSONObject();
                    for (String field : parameters.getString("fields", "id,name").split(",")) {
                        try {
                            me.putOpt(field, accessToken.user.opt(field));
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
                callback.onCompleted(me, new GraphResponse());
            }
        });
    }
}
