/*
 * Checks the encryption Unity's requests pass through. A body built by getHttpBody is posted with
 * the getAuthorization header, and the test server is expected to read it as plain JSON. Its
 * encrypted answer is then opened by getResponseBody. A second test checks that AES with
 * DecryptManager's key and IV round-trips text, and gives different output under another
 * DecryptManager's key.
 */
package com.brivozo.ad.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.brivozo.ad.game.http.security.AES;
import com.brivozo.ad.game.http.security.DecryptManager;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Test;

/** Job 14: the request encryption Unity uses, and the AES rule under it. */
public class CryptoTest extends AppTest {

    @Test
    public void unityRequestIsOpenedByTheServerAndItsAnswerByUnity() throws Exception {
        // Sent through the platform HttpURLConnection, as Unity would, rather than through the
        // game's own HTTP helpers.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://logsapi.alpha.example/events/report").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Authorization", game.getAuthorization());
        try (OutputStream out = connection.getOutputStream()) {
            out.write(game.getHttpBody("{\"event\":\"unity_pay\",\"deSecret\":\"d-1\"}").getBytes(StandardCharsets.UTF_8));
        }
        String answer;
        try (InputStream in = connection.getInputStream()) {
            answer = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        // The last request the server recorded must parse as the original JSON, so the server side
        // could undo the body encryption.
        assertEquals("unity_pay", new JSONObject(server.requests.get(server.requests.size() - 1).body).getString("event"));
        JSONObject opened = new JSONObject(game.getResponseBody(answer));
        assertEquals(200, opened.getInt("code"));
        assertTrue(opened.getJSONObject("data").has("planId"));
        // Input that is not hex yields an empty string rather than an exception.
        assertEquals("", game.getResponseBody("not hex"));
    }

    @Test
    public void decryptUndoesEncryptOnlyWithTheSameKey() throws Exception {
        DecryptManager manager = new DecryptManager();
        String text = "签到奖励 ✓ {\"coin\":100}";
        String encrypted = AES.encrypt(manager.authKey, manager.authIV, text);
        // Ciphertext is written as lowercase hex only.
        assertTrue(encrypted.matches("[0-9a-f]+"));
        assertEquals(text, AES.decrypt(manager.authKey, manager.authIV, encrypted));
        // Passes only if a new DecryptManager holds a different authKey than the first; decrypting
        // under it must not give the original text back.
        assertNotEquals(text, AES.decrypt(new DecryptManager().authKey, manager.authIV, encrypted));
    }
}
