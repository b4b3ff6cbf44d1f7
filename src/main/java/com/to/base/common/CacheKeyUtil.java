package com.to.base.common;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Disk cache keys must match [a-z0-9_-]{1,64}: a URL becomes its lowercase MD5 in hex.
 */
class CacheKeyUtil {

    static String toKey(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Every Java platform has MD5 and UTF-8.
            throw new IllegalStateException(e);
        }
    }
}
