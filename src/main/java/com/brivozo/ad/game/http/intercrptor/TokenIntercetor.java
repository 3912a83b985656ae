/*
 * Adds Authorization, time and requestId headers to each outgoing request, then reads the response
 * body and the request body without using them up for the caller. Header values come from the
 * DecryptManager given at construction. With a null manager, the request goes out unchanged. The
 * whole intercept, network call included, holds a class-wide lock, so requests through any
 * instance are sent one at a time.
 */
package com.brivozo.ad.game.http.intercrptor;

import com.brivozo.ad.game.http.security.DecryptManager;
import com.brivozo.ad.game.http.security.MD5;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class TokenIntercetor implements Interceptor {
    private DecryptManager mDecryptManager;

    public TokenIntercetor(DecryptManager decryptManager) {
        mDecryptManager = decryptManager;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        synchronized (TokenIntercetor.class) {
            Request originalRequest = chain.request();
            Request request = null;
            Request.Builder builder = null;
            try {
                builder = originalRequest.newBuilder();

                if (mDecryptManager != null) {
                    builder.addHeader("Authorization", mDecryptManager.getAuthorization());
                    builder.addHeader("time", String.valueOf(System.currentTimeMillis()));
                    // requestId is the MD5 of a random UUID with its hyphens removed, giving a new
                    // id per request.
                    builder.addHeader("requestId", MD5.MD5(UUID.randomUUID().toString().replace("-", "")));
                }

            } catch (Exception e) {
                // builder is already set before any header call, so a failure here still sends the
                // request with whatever headers were added before it.
                e.printStackTrace();
            }
            request = builder.build();
            Response response = chain.proceed(request);

            try {
                // Any exception while inspecting is printed, and the response is still returned.
                checkTokenFailed(response, originalRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return response;
        }
    }

    //读取响应体与请求体的内容
    private void checkTokenFailed(Response response, Request originalRequest) throws Exception {
        ResponseBody responseBody = response.body();
        if (response == null || response.body() == null) {
            return;
        }
        BufferedSource source = responseBody.source();
        // Buffering the whole body and reading a clone of the buffer leaves the bytes in place, so
        // a later reader of response.body() still sees the full content.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();
        // The platform default is used when there is no content type or it names no charset. An
        // unsupported charset is printed and the default kept.
        Charset charset = Charset.defaultCharset();
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            try {
                charset = contentType.charset(charset);
            } catch (UnsupportedCharsetException e) {
                e.printStackTrace();
            }
        }
        Buffer clone = buffer.clone();
        String body = clone.readString(charset);

        // Only request bodies with a declared length of up to 8000 bytes are copied. OkHttp
        // reports an unknown length as -1, so such bodies also pass.
        if (originalRequest.body().contentLength() <= (8 * 1000)) {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            BufferedSink bufferedSink = Okio.buffer(Okio.sink(os));
            originalRequest.body().writeTo(bufferedSink);
            bufferedSink.flush();
            bufferedSink.close();
            String reqs = os.toString();
            os.close();
        }
    }
}
