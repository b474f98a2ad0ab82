/*
 * Hashes UTF-8 text with MD5 into 32 lowercase hex digits, and any failure gives "". sign hashes
 * gameid directly followed by userid, with no separator.
 */
package com.zalbezo.gp.utils;

import java.security.MessageDigest;

/**
 * des:md5 签名
 */
public class Md5Utils {

    public static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff maps the signed byte to 0–255, so -1 prints as ff.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            LogUtil.e("md5 error:" + e);
            return "";
        }
    }

    public static String sign(String gameid, String userid) {
        return md5(gameid + userid);
    }
}
