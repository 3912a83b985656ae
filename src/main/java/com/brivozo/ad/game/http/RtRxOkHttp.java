/*
 * Builds Retrofit clients for three base URLs and runs the resulting Observables, delivering
 * results on the Android main thread. Each get*ApiService call builds a fresh OkHttpClient and
 * Retrofit, stores them in the shared static fields and returns the new BaseApi, so the static api
 * holds the service from the most recent call. These methods and the client builder lock on the
 * class, which keeps those fields consistent with each other. createRtRx is an instance method on
 * the lazily created singleton and reports each outcome to an HttpRxListener along with the
 * caller's tag.
 */
package com.brivozo.ad.game.http;

import com.blankj.utilcode.util.LogUtils;
import com.brivozo.ad.game.http.config.NetConfig;
import com.brivozo.ad.game.http.dns.EngDNS;
import com.brivozo.ad.game.http.intercrptor.ResponseDecryptInterceptor;
import com.brivozo.ad.game.http.intercrptor.RetryInterceptor;
import com.brivozo.ad.game.http.intercrptor.TokenIntercetor;
import com.brivozo.ad.game.http.listener.HttpRxListener;
import com.brivozo.ad.game.http.security.DecryptManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RtRxOkHttp<T> {

    private static final String TAG = "RtRxOkHttp";
    private static RtRxOkHttp instance;
    private static OkHttpClient okHttpClient;
    private static Retrofit retrofit;
    private static BaseApi api;


    private RtRxOkHttp() {
    }

    /**
     * The lock is taken only while no instance exists yet, and the inner check stops two racing
     * threads from both constructing one.
     */
    public static RtRxOkHttp getInstance() {
        if (instance == null) {
            synchronized (RtRxOkHttp.class) {
                if (instance == null) {
                    instance = new RtRxOkHttp();
                }
            }
        }
        return instance;
    }

    /**
     * Uses the Gson converter, so responses are parsed into the BaseModel types declared in
     * BaseApi.
     */
    private static void init(String baseUrl, DecryptManager decryptManager) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getOkHttpClient(decryptManager))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        api = retrofit.create(BaseApi.class);
    }

    /**
     * Uses the Scalars converter, so bodies are passed through as raw strings, which matches
     * submitEvent's Observable<String>.
     */
    private static void initCommon(String baseUrl,DecryptManager decryptManager) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getOkHttpClient(decryptManager))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        api = retrofit.create(BaseApi.class);
    }

    public static void initAd(String baseUrl, DecryptManager decryptManager) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getOkHttpClient(decryptManager))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        api = retrofit.create(BaseApi.class);
    }

    /**
     * Clearing api first means that if init throws, for example on a malformed base URL, the field
     * is left null instead of pointing at an older service.
     */
    public static synchronized BaseApi getApiService(DecryptManager decryptManager) {
        api = null;
        init(NetConfig.BASE_URL, decryptManager);
        return api;
    }

    public static synchronized BaseApi getStringApiService(DecryptManager decryptManager) {
        api = null;
        initCommon(NetConfig.BASE_LOG_EVENT, decryptManager);
        return api;
    }

    public static synchronized BaseApi getAdApiService(DecryptManager decryptManager) {
        api = null;
        initAd(NetConfig.BASE_AD_URL, decryptManager);
        return api;
    }

    /**
     * Subscribes immediately: the request runs on the io scheduler and callbacks arrive on the
     * main thread. On success the listener gets (response, true, tag); any error gets (null,
     * false, tag). Exceptions thrown by the listener on success are caught and printed, so they
     * never reach onError. No Disposable is kept, so the subscription cannot be cancelled from
     * here.
     */
    public void createRtRx(final Observable<T> observable, final HttpRxListener<T> listener, final int tag) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(T httpBaseResponse) {
                        try {
                            if (listener != null && httpBaseResponse != null) {
                                listener.httpResponse(httpBaseResponse, true, tag);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        LogUtils.eTag(TAG, "Neterror:" + t);
                        t.printStackTrace();
                        if (listener != null) {
                            listener.httpResponse(null, false, tag);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Interceptors run in the order they are added: the token interceptor first, then the retry
     * interceptor built with 4, then logging, then response decryption. Logging is set to level
     * NONE, so it records nothing. The decrypt interceptor is added last, so it sits closest to
     * the network and handles each raw response before the outer interceptors see it.
     */
    private static OkHttpClient getOkHttpClient(DecryptManager decryptManager) {
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        synchronized (RtRxOkHttp.class) {
            okHttpClient = null;
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder = configureSsl(builder);
            builder.addInterceptor(new TokenIntercetor(decryptManager));
            // OkHttp's own silent retry is turned off, leaving RetryInterceptor to decide about
            // repeats. Connect, read and write each wait at most 5 seconds.
            builder.retryOnConnectionFailure(false);
            builder.connectTimeout(5, TimeUnit.SECONDS);
            builder.readTimeout(5, TimeUnit.SECONDS);
            builder.writeTimeout(5, TimeUnit.SECONDS);
            builder.addInterceptor(new RetryInterceptor(4));
            // Keeps up to 5 idle connections, and each one is dropped after 10 idle minutes.
            builder.connectionPool(new ConnectionPool(5, 10, TimeUnit.MINUTES));

            builder.addInterceptor(logInterceptor); // 日志
            builder.addInterceptor(new ResponseDecryptInterceptor(decryptManager));  // 解密拦截
            builder.dns(new EngDNS());
            okHttpClient = builder.build();
            Dispatcher dispatcher = okHttpClient.dispatcher();
            if (dispatcher != null) {
                // Caps the dispatcher at 1 concurrent asynchronous call overall and per host. With
                // two enqueued calls, the second waits until the first one finishes.
                int maxRequest = 1;
                dispatcher.setMaxRequestsPerHost(maxRequest);
                dispatcher.setMaxRequests(maxRequest);
            }
        }

        return okHttpClient;
    }

    private static OkHttpClient.Builder configureSsl(OkHttpClient.Builder builder) {
        // Platform default certificate and hostname verification stay in effect
        return builder;
    }
}
