package com.facebook;

/** Stand-in for the Facebook SDK's FacebookException (Facebook sign-in is not rebuilt here). */
public class FacebookException extends RuntimeException {
}
