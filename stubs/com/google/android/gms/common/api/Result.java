package com.google.android.gms.common.api;

/** Stand-in for Google Play services' Result (Play services are not rebuilt here). */
public interface Result {
}
