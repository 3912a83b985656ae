/*
 * Hashes text to hex with MessageDigest. If MD5 is unavailable it returns "", and a null text
 * throws.
 */
package com.brivozo.ad.game.http.security;

import com.yd.saas.config.util.crypto.HexUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    /**
     * 文本的 MD5 摘要, 十六进制
     */
    public static String MD5(String text) {
        try {
            // getBytes uses the platform default charset, so the hash of non-ASCII text depends on
            // that charset.
            return HexUtil.toHex(MessageDigest.getInstance("MD5").digest(text.getBytes()));
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
