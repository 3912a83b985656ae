/*
 * Converts between bytes and lower-case hex text. Encoding is done here; decoding is delegated to
 * AesCipher.hexToBytes.
 */
package com.yd.saas.config.util.crypto;

/**
 * 十六进制文本与字节数组互转
 */
public class HexUtil {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * 字节数组转十六进制文本, 每个字节两位
     */
    public static String toHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask drops the sign bits that the shift carries: byte -1 (0xff) shifts to -1,
            // and & 0xf turns that into 15, so the byte is written as "ff".
            chars[i * 2] = HEX[(bytes[i] >> 4) & 0xf];
            chars[i * 2 + 1] = HEX[bytes[i] & 0xf];
        }
        return new String(chars);
    }

    /**
     * 十六进制文本转字节数组
     */
    public static byte[] toBytes(String hex) {
        return AesCipher.hexToBytes(hex);
    }
}
