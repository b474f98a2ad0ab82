package com.tencent.mm.opensdk.constants;

/** Stand-in for the WeChat open SDK's Build: the lowest WeChat API level that can pay. */
public final class Build {
    public static final int PAY_SUPPORTED_SDK_INT = 0x22000001;
}
