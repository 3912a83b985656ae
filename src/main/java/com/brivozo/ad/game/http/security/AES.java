package com.brivozo.ad.game.http.security;

import com.yd.saas.config.util.crypto.AesCipher;

/**
 * 请求体的 AES 加解密, 与 AesCipher 相同: encrypt(key, iv, text) / decrypt(key, iv, text)
 */
public class AES extends AesCipher {
}
