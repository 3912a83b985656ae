/*
 * Encrypts data with an RSA public key using PKCS#1 v1.5 padding, splitting any input longer than
 * 245 bytes into blocks. encrypt decides whether to split and joins the encrypted blocks with the
 * #PART# marker bytes, calling encryptBlock for each single block.
 */
package com.yd.saas.config.util.crypto;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;

/**
 * RSA 非对称加密类
 */
public class RsaCipher {
    //    分割常量
    public static final byte[] partMarker = "#PART#".getBytes();

    /**
     * pubkey holds the Base64 text of an X.509 SubjectPublicKeyInfo key, which is decoded again on
     * every call.
     */
    public static byte[] encryptBlock(byte[] data, byte[] pubkey) throws GeneralSecurityException {
        byte[] keyBytes = Base64.decode(pubkey, Base64.DEFAULT);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);

        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);

        Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(data);

    }

    public static byte[] encrypt(byte[] data, byte[] pubkey) throws GeneralSecurityException {
        // Input of up to 245 bytes is returned as one encrypted block with no marker.
        if (data.length <= 245) {
            return encryptBlock(data, pubkey);
        }

        List<Byte> tmpList = new ArrayList<Byte>(2048);
        byte[] temp = new byte[245];
        int count = 0;
        int partCount = 0;
        for (int i = 0; i < data.length; i++) {
            temp[count++] = data[i];

            // A block is flushed when it fills or when the last byte is reached; 500 bytes give
            // blocks of 245, 245 and 10, output as enc1, marker, enc2, marker, enc3.
            if (count == 245 || i == data.length - 1) {
                partCount++;
                if (partCount != 1) {
                    for (byte b: partMarker) {
                        tmpList.add(b);
                    }
                }

                byte[] encryptedTemp = encryptBlock(temp, pubkey);
                for (byte b : encryptedTemp)
                    tmpList.add(b);

                if (i == data.length - 1) {
                    temp = null;
                } else {
                    // Sizing the next buffer to the remaining byte count keeps the last block free
                    // of trailing zeros.
                    temp = new byte[Math.min(245, data.length - i - 1)];
                }
                count = 0;
            }
        }

        byte[] content = new byte[tmpList.size()];
        int index = 0;
        for (byte b : tmpList) {
            content[index++] = b;
        }
        return content;
    }

}
