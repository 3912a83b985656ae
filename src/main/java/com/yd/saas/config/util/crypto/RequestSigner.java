/*
 * Generates a fresh set of request credentials: a GMT timestamp, a 64-character hex nonce drawn
 * from SecureRandom, and a signature that is the uppercase hex MD5 of the timestamp. The
 * constructor calls refresh once, and each later refresh overwrites all three public fields
 * together. join concatenates strings for callers that build headers.
 */
package com.yd.saas.config.util.crypto;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

public class RequestSigner {

    /**
     * Holds 64 entries, all of them hex digits, so a six-bit index always selects a character and
     * every nonce is valid hex.
     */
    public char charTable[] = {'1', '3', '2', '8', '0', '5', '6', '9', '7', '4',
            'a', 'b', 'c', 'd', 'e', 'f', '0', '9', '6', '4', '3', '7', '2', '1', '5', '8',
            'd', 'a', 'c', 'b', 'f', 'e', '4', '7', '0', '5', '2', '8', '1', '9', '3', '6',
            'c', 'f', 'b', 'a', 'd', 'e', '3', '4', '2', '6', '7', '9', '8', '5', '0', '1',
            'e', 'd', 'f', 'c', 'a', 'b'};

    public String timestamp = "";
    public String signature = "";
    public String nonce = "";

    public RequestSigner() {
        refresh();
    }

    public void refresh() {
        Calendar calendar = Calendar.getInstance();

        // get GMT time
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        timestamp = dateFormat.format(calendar.getTime());

        // the nonce serves as the AES key
        Random rand = new SecureRandom();

        // get nonce
        char nonceChars[] = new char[64];
        int value = rand.nextInt();
        int count = 0;
        // The first random int supplies 4 characters and each of the next 12 supplies 5, at six
        // bits per character: 4 + 12 × 5 = 64.
        for (int m = 0; m < 4; m++) {
            nonceChars[count++] = charTable[value & 0x3F];
            value >>= 6;
        }
        for (int m = 0; m < 12; m++) {
            value = rand.nextInt();
            for (int l = 0; l < 5; l++) {
                nonceChars[count++] = charTable[value & 0x3F];
                value >>= 6;
            }
        }
        // 64 hex characters decode to 32 bytes, which AesCipher uses as its key.
        nonce = new String(nonceChars, 0, 64).toLowerCase();

        // get signature
        String str = null;

        char hexChars[] = {
                '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
        };

        try {
            // The signature depends only on the timestamp, so two refreshes within the same second
            // produce the same signature. Hashing gives 16 bytes, written as 32 hex characters,
            // which later decode into a 16-byte IV.
            byte[] source = timestamp.getBytes();
            MessageDigest md5 = MessageDigest.getInstance("MD5");

            md5.update(source);

            byte[] tmp = md5.digest();
            char[] hexStrings = new char[16 * 2];
            int k = 0;
            for (int i = 0; i < 16; i++) {
                byte byte0 = tmp[i];
                // >>> binds tighter than &, so the mask removes the sign-extended bits and leaves
                // only the high nibble.
                hexStrings[k++] = hexChars[byte0 >>> 4 & 0xf];
                hexStrings[k++] = hexChars[byte0 & 0xf];
            }

            /* Translate the digest to a readable ASCII formated string. */
            str = new String(hexStrings);
        } catch (Exception e) {
            str = null;
        }

        signature = str;
    }

    public final String join(String... args) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < args.length; ++i) {
            builder.append(args[i]);
        }
        return builder.toString();
    }
}
