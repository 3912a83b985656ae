/*
 * Encrypts and decrypts text with AES in CFB mode without padding, taking the key from one hex
 * string and the IV from another. encrypt turns the plaintext into ciphertext of the same length,
 * appends a four-byte length trailer and hex-encodes the whole. decrypt reverses this: it
 * hex-decodes, drops the last four bytes and decrypts the rest. decryptFile streams a whole file
 * through the same cipher setup, and hexToBytes converts the key and IV strings for all three
 * paths.
 */
package com.yd.saas.config.util.crypto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加密解密类
 */
public class AesCipher {

    /**
     * Writes i into four bytes starting at offset, least significant byte first, so 0x01020304
     * becomes 04 03 02 01; the array needs at least offset + 4 bytes.
     */
    public static void writeInt(byte[] output, int i, int offset) {
        for (int q = 3; q >= 0; q--) {
            output[offset + q] = (byte) (i >> (8 * q));
        }
    }

    /**
     * 利用Cipher方法进行CFBAES加密
     * 参数1：签名nonce 参数2：签名signature 参数3：需要加密的字符串
     * 返回：加密后的密文字符串
     */
    public static String encrypt(String nonce, String signature, String content) throws GeneralSecurityException {
        byte[] key = hexToBytes(nonce);                  // key
        byte[] iv = hexToBytes(signature);                   // iv
        // getBytes uses the platform default charset, and decrypt builds its String the same way,
        // so both ends must agree on it.
        byte[] inputBytes = content.getBytes();

        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        IvParameterSpec ips = new IvParameterSpec(iv);

        // NoPadding 关闭自动填充
        Cipher cipher = Cipher.getInstance("AES/CFB/NOPADDING");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ips);
        // CFB works as a stream mode here, so the ciphertext has exactly as many bytes as the
        // input and there is no padding to strip later.
        byte[] cipherText = cipher.doFinal(inputBytes);

        // The length counts bytes, not characters, so it equals cipherText.length.
        int len = content.getBytes().length;

        // get length
        byte[] len_out = new byte[4];
        writeInt(len_out, len, 0);
        // swap len_out
        byte[] chk = new byte[4];
        for (int i = 0; i < 4; i++) {
            chk[i] = len_out[i];
        }
        // Reverses len_out into chk, so chk holds the length with its most significant byte first.
        for (int i = 0; i < 4; i++) {
            chk[3 - i] = len_out[i];
        }
        // get len_out
        int len_out_0 = ((chk[3] & 0xff) << 24) | ((chk[2] & 0xff) << 16) | ((chk[1] & 0xff) << 8) | ((chk[0] & 0xff) << 0);

        byte[] buffer = new byte[cipherText.length + 4];
        for (int i = 0; i < cipherText.length; i++) {
            buffer[i] = cipherText[i];
        }
        // Writing the swapped value least significant byte first stores the original length
        // big-endian after the ciphertext; for length 5 the trailer is 00 00 00 05.
        writeInt(buffer, len_out_0, cipherText.length);

        return HexUtil.toHex(buffer);
    }

    // 将16进制字符串转换为byte数组
    public static byte[] hexToBytes(String hex) {
        // Upper-casing lets mixed-case input parse the same way; each pair of characters then
        // becomes one space-separated token, and a trailing odd character is dropped.
        char[] chars = hex.toUpperCase().toCharArray();
        StringBuilder hexStr = new StringBuilder();
        for (int l = 0; l < chars.length - 1; l += 2) {
            hexStr.append("" + chars[l] + chars[l + 1] + " ");
        }
        String[] baKeyword = hexStr.toString().split(" ");
        byte[] bytes = new byte[baKeyword.length];
        for (int i = 0; i < baKeyword.length; i++) {
            // For example, "0aff" becomes the tokens "0A" and "FF", giving the bytes 0x0A and
            // (byte) 0xFF.
            bytes[i] = (byte) (0xff & Integer.parseInt(baKeyword[i], 16));
        }
        return bytes;
    }

    /**
     * 利用Cipher方法进行CFBAES解密
     * 参数1：签名nonce 参数2：签名signature 参数3：需要解密的字符串
     * 返回：解密后的字符串
     */
    public static String decrypt(String nonce, String signature, String input) throws GeneralSecurityException {
        byte[] key = hexToBytes(nonce);                  // key
        byte[] iv = hexToBytes(signature);                   // iv
        byte[] content = HexUtil.toBytes(input);

        //去掉长度的置位
        byte[] content1 = new byte[content.length - 4];
        for (int i = 0; i < content.length - 4; i++) {
            content1[i] = content[i];
        }

        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        IvParameterSpec ips = new IvParameterSpec(iv);

        // NoPadding 关闭自动填充
        Cipher cipher = Cipher.getInstance("AES/CFB/NOPADDING");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, ips);
        // The IV must match the one used for encryption, because CFB decryption with a different
        // IV garbles the first block.
        byte[] clearBytes = cipher.doFinal(content1);
        return new String(clearBytes);
    }

    /**
     * 利用Cipher方法进行CFBAES解密
     * 参数1：签名nonce 参数2：签名signature 参数3：需要解密文件路径 参数4：解密后的文件路径
     */
    public static void decryptFile(String nonce, String signature, String inputName, String outputName)
            throws IOException, GeneralSecurityException {

        byte[] key = hexToBytes(nonce);                  // key
        byte[] iv = hexToBytes(signature);                   // iv

        File inputFile = new File(inputName);
        File outputFile = new File(outputName);
        // If the input is missing or is not a regular file, the method returns without creating
        // the output.
        if (inputFile.exists() && inputFile.isFile()) {
            if (!outputFile.getParentFile().exists()) {
                outputFile.getParentFile().mkdirs();
            }
            outputFile.createNewFile();

            InputStream in = new FileInputStream(inputFile);
            OutputStream out = new FileOutputStream(outputFile);
            SecretKeySpec spec = new SecretKeySpec(key, "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            Cipher decryptCipher = Cipher.getInstance("AES/CFB/NOPADDING");
            decryptCipher.init(Cipher.DECRYPT_MODE, spec, ivSpec);
            // CipherInputStream decrypts as bytes are read, so the file is processed 128 bytes at
            // a time instead of being loaded whole; unlike decrypt, no trailer is removed.
            CipherInputStream cin = new CipherInputStream(in, decryptCipher);
            byte[] cache = new byte[128];
            int nRead = 0;
            while ((nRead = cin.read(cache)) != -1) {
                out.write(cache, 0, nRead);
                out.flush();
            }
            out.close();
            cin.close();
            in.close();
        }
    }
}
