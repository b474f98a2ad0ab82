package com.google.android.gms.common.api;

/** Stand-in for Google Play services' Status (Play services are not rebuilt here). */
public class Status implements Result {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + "}";
    }
}
