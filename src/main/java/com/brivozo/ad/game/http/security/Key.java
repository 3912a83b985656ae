/*
 * Holds the one constant that DecryptManager.getAuthorization passes to getEncKey. The server must
 * hold the matching private key to read each request's AES key and IV.
 */
package com.brivozo.ad.game.http.security;

/**
 * 服务端 RSA 公钥 (X.509, Base64), 用于加密请求的 AES key 与 iv
 */
public class Key {
    public static final String public_key = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjjBbPfiauvQOh07b0pNVnFy15v5L01GzbrIuQP0szoF1BzmrE9Tnf0A7288wqhk1NI5rjGpDVBn4jwerA2Ys6NwTbo5YV+Y0tzhVSFmdFspQPLLQkFFSCU+nxt2VU9jhA7cPyRKuVXGUChA7sTWQx/7WFsowfUEpW/EicC1oJ6bG41ZwZWTGiI196J7mqJ7ybxOkoWZFhsuYrnLyIDM78lcSsuPG3ZphLIwvyN2LN88OdWW1vwvzBSJjwCUWDgSMyvkHNuExtlj7EOwKuSegOTmHaX9GtILFIVTGj+BrKT4MPGIktrGgTJsjPT0K2OmySNLfUyPow4++B7w0KPvtAQIDAQAB";
}
