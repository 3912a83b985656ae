/*
 * Sends one encrypted POST request and returns the decrypted reply, and can also save a GET
 * response body to a file. request drives the sequence: it opens the connection, creates a new
 * RequestSigner, sets timeouts, puts an Authorization header into headers, builds an AES-encrypted
 * hex body, posts it and decrypts the reply with the same nonce and signature. The connection,
 * requestSigner, headers and body fields carry state between these steps, so each step depends on
 * the ones before it.
 */
package com.yd.saas.config.util.http;

import com.yd.saas.config.util.crypto.AesCipher;
import com.yd.saas.config.util.crypto.HexUtil;
import com.yd.saas.config.util.crypto.RequestSigner;
import com.yd.saas.config.util.crypto.RsaCipher;
import com.yd.saas.config.util.env.StringUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpClient {

    public RequestSigner requestSigner;
    public HttpURLConnection connection = null;    // java 链接方法
    public HashMap<String, String> headers = new HashMap<>(); // 请求头部字段
    public byte[] body = null;

    /**
     * 用签名信息生成授权信息，并添加到请求头部中。
     * 务必保证该方法已在请求前被调用。
     */
    public void addAuthorization(){
        // requestSigner must be set before this runs; request creates it first.
        RequestSigner signer = requestSigner;
        //通过RSA对签名和nonce进行加密
        byte[] encrypted = null;
        try {
            // The text "signature:nonce" is 32 + 1 + 64 = 97 bytes, under the 245-byte limit, so
            // RSA encryption yields a single block with no marker.
            encrypted = RsaCipher.encrypt(signer.join(signer.signature, ":", signer.nonce).getBytes(),
                    "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAq+gNKdMDmWHMJo4sHMJwHqP8e53QWQhFwshexzcqaN6q83+j7iNZWAtkOLbE/PIeasyo5sw2GpfVHQ36PZAVkQ0zZUM7a+kaARFcW8bNJkOEgyt600i//Ankx4RQ616ZMuHfdG2Uxj2mOtYP3F3oNKR2BcgstrTPiK21yYioL8Gewx+7Ju/qGdqUN53KgUCrpW38TnD7WPNDHtKg1IoBZC+VERXVU9G0GvX/36/CF94Ougo8B+mrQaRgl6pAIECRLopfhsma1iR2z28ypizpZL2GJJvJ59VbbFIYFKbCXnrNiWTFqjJafnIuTXY/hSD5GsqrtMyCwXNRoUxdQ9HoqwIDAQAB"
                    .getBytes());
        } catch (Exception e) {
        }
        String keyTotal = HexUtil.toHex(encrypted);
        //生成header的 Authorization 信息
        String  authorization = signer.join(String.valueOf(101), ":", keyTotal);

        // The header is only stored in the map here; postBytes later copies it onto the
        // connection.
        headers.put("Authorization", authorization);
    }
    public final void configureConnection() {
        if (connection == null) {
            return;
        }
        // Timeouts are in milliseconds: 5 seconds to connect and 10 seconds to read.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        connection.setUseCaches(false);
        connection.setRequestProperty("Accept-Charset", "UTF-8");
        connection.setRequestProperty("Content-Type", "application/plain");
    }

    public final void applyHeaders(HashMap<String, String> headers) {
        if (connection == null) {
            return;
        }
        for (Map.Entry<String, String> kv : headers.entrySet()) {
            // Entries with a blank key or value are skipped instead of sent.
            if (StringUtil.isBlank(kv.getKey()) || StringUtil.isBlank(kv.getValue())) {
                continue;
            }
            connection.setRequestProperty(kv.getKey(), kv.getValue());
        }
    }

    /**
     * 方法：发送请求
     * @param params 表单参数list
     * @return 响应结果！
     */
    public String request(String urls, HashMap<String, String> params) {
        String result = "";
        String data;
        try {
            // Each call replaces the connection and the signer, so the decrypt below uses the same
            // key and IV that encrypted this request's body.
            connection = (HttpURLConnection) new URL(urls).openConnection();
            requestSigner = new RequestSigner();
            // 配置链接
            configureConnection();
            // 添加签名和授权
            addAuthorization();
            // json类参数放到body中传输
            buildJsonBody(params);
            // 提交并得到返回
            data = postBytes(body);
        } catch (IOException e) {
            // Only an IOException ends here with an empty result; postBytes turns its own failures
            // into an empty string before returning.
            return result;
        }
        // 解密返回数据
        try {
            // decrypt hex-decodes the reply and drops its last four bytes, so it relies on the
            // reply using the same hex-plus-length-trailer form that encrypt produces.
            result = AesCipher.decrypt(requestSigner.nonce, requestSigner.signature, data);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 方法：发送Json数据
     * @param fields 将参数用json方式传输
     */
    public void buildJsonBody(HashMap<String, String> fields) {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, String> kv : fields.entrySet()) {
            // Blank keys or values are left out of the JSON.
            if (StringUtil.isBlank(kv.getKey()) || StringUtil.isBlank(kv.getValue())) {
                continue;
            }
            try {
                json.put(kv.getKey(), kv.getValue());
            } catch (JSONException e) {
            }
        }
        String data = "";
        try {
            // The JSON text is encrypted with the current signer's nonce as key and its signature
            // as IV, then stored as hex in UTF-8 bytes.
            data = AesCipher.encrypt(requestSigner.nonce, requestSigner.signature, json.toString());
        } catch (Exception e) { }

        byte[] bytes = null;
        try {
            bytes = data.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) { }

        body = bytes;
    }

    public String postBytes(byte[] bytes) {
        OutputStream outputStream = null;
        InputStream in = null;
        BufferedReader reader = null;
        String msg = "";

        try {
            if (connection == null) {
                return "";
            }

            // Headers are applied before the output stream is opened, because request properties
            // cannot be changed once the request has started.
            if (headers != null && headers.size() > 0) {
                applyHeaders(headers);
            }
            connection.setRequestMethod("POST");

            // Content-Length is the byte count of the hex body, which is twice the encrypted size;
            // 10 bytes of JSON plus the 4-byte trailer give 28.
            connection.setRequestProperty("Content-Length", String.valueOf(bytes.length));
            outputStream = connection.getOutputStream();
            outputStream.write(bytes);

            int code = connection.getResponseCode();

            // Any status other than 200 returns an empty string without reading the body.
            if (code == 200) {
                in = connection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));

                String line;
                StringBuffer responseMsg = new StringBuffer();
                // readLine drops line breaks, so a multi-line reply is joined into a single
                // string.
                while ((line = reader.readLine()) != null) {
                    responseMsg.append(line);
                }
                msg = responseMsg.toString();
            }

            return msg;
        } catch (Exception e) {
            // Any failure, including a connect or write error, yields an empty string.
            return "";
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) { }

            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) { }

            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) { }
        }
    }

    /**
     * Uses the connection already stored in the field; unlike postBytes, it disconnects in
     * finally, so that connection is finished afterwards.
     */
    public String downloadFile(String svrPath) {

        InputStream input = null;
        FileOutputStream out = null;
        try {
            if (connection == null) {
                return "fail";
            }
            connection.setRequestMethod("GET");
            // HttpURLConnection throws here for error statuses, and the catch below turns that
            // into "fail".
            input = connection.getInputStream();

            if (connection.getResponseCode() == 200) {
                File storeDir = new File(svrPath);
                if (!storeDir.exists()) {
                    // mkdir creates only the last directory level; the mkdirs call below covers
                    // any missing parents.
                    storeDir.mkdir();
                }
                // The file name is fixed, so each download replaces the previous temp.png in that
                // directory.
                File outFile = new File(storeDir, "temp.png");
                if (outFile.exists()) {
                    outFile.delete();
                }
                outFile.getParentFile().mkdirs();

                try {
                    outFile.createNewFile();
                } catch (Exception exception) {
                }

                out = new FileOutputStream(outFile);
                byte[] temp = new byte[1024];
                int step = 0;
                while ((step = input.read(temp)) != -1) {
                    out.write(temp, 0, step);
                }
                out.flush();

            }
            return "success";

        } catch (SSLHandshakeException ssl) {
            return "fail";
        } catch (Throwable e) {
            return "fail";
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
            }
            try {
                if (input != null) {
                    input.close();
                }
            } catch (Exception e) {
            }

            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
