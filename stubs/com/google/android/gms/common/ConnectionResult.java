package com.google.android.gms.common;

/** Stand-in for Google Play services' ConnectionResult (Play services are not rebuilt here); the code reads nothing from it. */
public class ConnectionResult {
}
