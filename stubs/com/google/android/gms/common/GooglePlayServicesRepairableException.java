package com.google.android.gms.common;

/** Stand-in for Google Play services' GooglePlayServicesRepairableException (Play services are not rebuilt here). */
public class GooglePlayServicesRepairableException extends Exception {
}
