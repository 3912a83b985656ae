package com.brivozo.ad.game.http.security;

import com.yd.saas.config.util.crypto.HexUtil;
import com.yd.saas.config.util.crypto.RequestSigner;
import com.yd.saas.config.util.crypto.RsaCipher;

/**
 * One per request: a fresh AES key (the signer's nonce) and IV (its signature). The server reads
 * them from the Authorization header, "101:" + hex(RSA(iv + ":" + key)), and answers encrypted
 * with the same pair.
 */
public class DecryptManager {
    private final RequestSigner signer = new RequestSigner();
    public String authKey = signer.nonce;
    public String authIV = signer.signature;

    /**
     * The key and IV encrypted with the given public key, as hex; "" when encryption fails.
     */
    public String getEncKey(String publicKey) {
        try {
            return HexUtil.toHex(RsaCipher.encrypt(getAppendStr(authIV, ":", authKey).getBytes(), publicKey.getBytes()));
        } catch (Exception e) {
            return "";
        }
    }

    public String getAppendStr(String first, String separator, String second) {
        return signer.join(first, separator, second);
    }

    public String getAuthorization() {
        return getAppendStr(String.valueOf(101), ":", getEncKey(Key.public_key));
    }

    /**
     * The JSON body encrypted with this manager's key and IV; "" when encryption fails.
     */
    public String getHttpBody(String json) {
        try {
            return AES.encrypt(authKey, authIV, json);
        } catch (Exception e) {
            return "";
        }
    }
}
