package com.twitter.sdk.android.core;

/** Stand-in for the Twitter Kit's SessionManager (Twitter sign-in is not rebuilt here): holds the active session. */
public class SessionManager {
    private TwitterSession activeSession;

    public TwitterSession getActiveSession() {
        return activeSession;
    }

    public void setActiveSession(TwitterSession session) {
        activeSession = session;
    }

    public void clearActiveSession() {
        activeSession = null;
    }
}
