/*
 * Stand-in for the game's servers (the game API, the log and ad-config API, the IP location service
 * and the update download), which can't be had here. One small HTTP server on 127.0.0.1 that the app
 * reaches through the JVM's http.proxyHost/http.proxyPort, so the hosts in the code stay as written.
 * Encrypted POSTs are opened as the real server would: the Authorization header with the private half
 * of http.security.Key, the body with the AES key and IV found there; the answer
 * {"code":200,"data":...} goes back encrypted with the same pair. Each data is worked out from the
 * request. Every request is recorded for whoever started the server.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.yd.saas.config.util.crypto.AesCipher;
import com.yd.saas.config.util.crypto.HexUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StandInServer {
    private static final String PRIVATE_KEY = "MIIEugIBADANBgkqhkiG9w0BAQEFAASCBKQwggSgAgEAAoIBAQCOMFs9+Jq69A6HTtvSk1WcXLXm/kvTUbNusi5A/SzOgXUHOasT1Od/QDvbzzCqGTU0jmuMakNUGfiPB6sDZizo3BNujlhX5jS3OFVIWZ0WylA8stCQUVIJT6fG3ZVT2OEDtw/JEq5VcZQKEDuxNZDH/tYWyjB9QSlb8SJwLWgnpsbjVnBlZMaIjX3onuaonvJvE6ShZkWGy5iucvIgMzvyVxKy48bdmmEsjC/I3Ys3zw51ZbW/C/MFImPAJRYOBIzK+Qc24TG2WPsQ7Aq5J6A5OYdpf0a0gsUhVMaP4GspPgw8YiS2saBMmyM9PQrY6bJI0t9TI+jDj74HvDQo++0BAgMBAAECgf9+kMym/QO+JkBIcQl7B2rNJDlGxFT6ZV8yyagicTnRF6r0I4EExh7KRoMBxgurXYTeo2dYNb54viViK5EuFWUkYcFqR4qbs255KMvA+wO5pZyGayT7UWeUojLV8adaW1Lv26NReC92HwOHcauwsd2OKGipIJDI7ZfDH4FoGQL9R0M9sITqfiHuOTp1+RVcVTd2Y5Ax7J9J7OPXclkfZKcAQyO/l0NAttcmEDZ1U/EoPfOyCcZQ9egpouYYsr7Dsb5mu8fbpwLUueNoNfNLoGsSVqcDYoVKtN5gwf2DuZwSipN+Cf6i96TycyizIsx3pSV3GBDmI9Uk369PlQgwu8kCgYEAw8CANdop4JFQ/bQYAfUCRoriFaCve8z2P1l/RShpTBzxLdI8tyUdwekqXJGetAApR973mMDn1n7qEs0iN6PHuh22d6GRRxuQ+ExMHdQW13wZksFS/64BXZ44k/DgcpdvADa4zDljn6puMPoct+fSdKJj9ScvqBBAGkI1jag10AkCgYEAufOQ/H8j0EkghH3iiwO/+O9zHAnbFVFNNsR+oGRZbRLcZcdBzOmFpSy9rh5YFtkSw/1f9q3VOJyj0J4VcVgwvKmiaLjqZMuqIlrpY4ymYXElUjVC2SccQaRj0tL/RQyna3mqe9IGfW34lokCRi/s2CMk38m0PQLXoDGi6ZosgzkCgYA/hzjUwVG37NFBFPJ5qB8t76LB7B0na3Q7SPtR4XSS3A21ljZYJbaLmPVDh4re1fKPvZ/TNj/HT/b9VQ+WyRNnpn7yQkAYuKyKuJA3Wf5zvnW6N/2MttcAn/myoYjmB5lhk2DT/ogDaFdMk89AK/8UFSOliysfOu7i1rv0ljOoqQKBgBAqFSNt5e4YPURnMQdGlyyLnCUG0k2jGKQ3Jo7IymFJ73DFhnnKnvyBzCdTqfKqghAZeXsXF17pdvAOneyRbwMnd9/Em1ORxMNhxcIKmvgDfuwLhzkbRkCKisbr4pbdB7y3AdPrqPbEVYS4ekMhrWQIgg8WGJ3pHldlmTTXWyE5AoGAGIU8iyzyNsol+SgEICHraNPBtr+L9pR5IWJhmsCDgfPQ8YopZx4KAy1vDOtCxOznpCQPSPru3dIB99qes0DSask4erNKeySXNftrg+7zWZKMn7C7nmSFOPwyogN3nxYya5/w7XHdh6CfcAQyVUjJ5BLu6yaQNEWBoyuLjk7zJeI=";
    private static final String[][] REGIONS = {{"110000", "110100"}, {"310000", "310100"}, {"440000", "440100"}, {"330000", "330100"}};

    /** One request as the server saw it; body is the decrypted JSON for encrypted requests. */
    public static final class Exchange {
        public final String method;
        public final String path;
        public final Map<String, String> headers = new HashMap<>();
        public String body;

        Exchange(String method, String path) {
            this.method = method;
            this.path = path;
        }
    }

    public final List<Exchange> requests = new CopyOnWriteArrayList<>();
    /** The newest app version the update config offers, and whether that update is forced. */
    public volatile int newestVersionCode = 2;
    public volatile boolean forcedUpgrade = false;
    /** The code the encrypted answers carry. */
    public volatile int answerCode = 200;
    /** How many of the next requests get a 503, as a busy server answers. */
    public volatile int unavailableAnswers = 0;
    private final HttpServer server;

    private StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server and points the JVM's HTTP proxy at it. */
    public static StandInServer start() throws IOException {
        StandInServer standIn = new StandInServer();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(standIn.server.getAddress().getPort()));
        return standIn;
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private void handle(HttpExchange http) throws IOException {
        String path = http.getRequestURI().getPath();
        Exchange exchange = new Exchange(http.getRequestMethod(), path);
        for (Map.Entry<String, List<String>> header : http.getRequestHeaders().entrySet()) {
            exchange.headers.put(header.getKey(), header.getValue().get(0));
        }
        requests.add(exchange);
        String host = http.getRequestURI().getHost() != null ? http.getRequestURI().getHost() : http.getRequestHeaders().getFirst("Host");
        byte[] request = readAll(http.getRequestBody());
        if (unavailableAnswers > 0) {
            unavailableAnswers--;
            send(http, 503, "Service Unavailable".getBytes(StandardCharsets.UTF_8));
            return;
        }
        try {
            if (path.equals("/ip")) {
                String ip = http.getRemoteAddress().getAddress().getHostAddress();
                String[] region = REGIONS[Math.abs(ip.hashCode()) % REGIONS.length];
                JSONObject data = new JSONObject().put("ip", ip).put("province_id", region[0]).put("city_id", region[1]);
                send(http, 200, new JSONObject().put("ret", 200).put("data", data).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/download/")) {
                byte[] file = new byte[200 * 1024];
                for (int i = 0; i < file.length; i++) {
                    file[i] = (byte) (path.hashCode() * 31 + i);
                }
                send(http, 200, file);
            } else if (path.equals("/ad/cacheconfig") || path.equals("/events/report") || path.equals("/play/update/config")) {
                String[] keyAndIv = openAuthorization(exchange.headers.get("Authorization"));
                exchange.body = AesCipher.decrypt(keyAndIv[0], keyAndIv[1], new String(request, StandardCharsets.UTF_8));
                JSONObject answer = new JSONObject().put("code", answerCode).put("data", answer(path, new JSONObject(exchange.body), host));
                send(http, 200, AesCipher.encrypt(keyAndIv[0], keyAndIv[1], answer.toString()).getBytes(StandardCharsets.UTF_8));
            } else {
                send(http, 404, new byte[0]);
            }
        } catch (Exception e) {
            send(http, 401, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JSONObject answer(String path, JSONObject request, String host) throws JSONException {
        if (path.equals("/ad/cacheconfig")) {
            int code = Math.abs((request.optString("pkgName") + ":" + request.optString("channel")).hashCode()) % 900000000 + 100000000;
            return new JSONObject().put("adIds", new JSONArray().put(String.valueOf(code)));
        }
        if (path.equals("/events/report")) {
            int hash = Math.abs(request.optString("deSecret").hashCode());
            return new JSONObject().put("planId", String.valueOf(hash % 1000)).put("abTest", hash % 2 == 0 ? "A" : "B");
        }
        String name = "1.0." + (newestVersionCode - 1);
        return new JSONObject()
                .put("upgrade", request.optInt("vc") < newestVersionCode ? 1 : 0)
                .put("forcedUpgrade", forcedUpgrade ? 1 : 0)
                .put("newVersionNumber", newestVersionCode)
                .put("title", "发现新版本 " + name)
                .put("content", "版本 " + name + " 已发布")
                .put("downUrl", "http://" + host + "/download/app-" + name + ".apk");
    }

    /** "101:" + hex(RSA(iv + ":" + key)) -> {key, iv}. */
    private static String[] openAuthorization(String authorization) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        String plain = new String(cipher.doFinal(HexUtil.toBytes(authorization.substring(authorization.indexOf(':') + 1))));
        String[] parts = plain.split(":");
        return new String[]{parts[1], parts[0]};
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange http, int code, byte[] body) throws IOException {
        http.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = http.getResponseBody()) {
            out.write(body);
        }
    }
}
