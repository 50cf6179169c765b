/*
 * Both the helper and the client are created lazily on first call under a class lock and then
 * shared by every request. The client's interceptor looks up the token on each request, so a login
 * or logout takes effect without rebuilding the client. The client uses a 15-second connect
 * timeout and a 20-second read timeout.
 */
package com.quavator.driver.custom.http;

import android.content.Context;
import android.text.TextUtils;

import com.quavator.driver.custom.manager.AccountManager;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求的共用对象: one OkHttpClient, which adds the token the app holds to every request, and
 * one Moshi. Usable before {@link #init(Context)}; init only gives it the context that failed
 * replies show their message in.
 */
public class OKHttpClientHelper {

    private static OKHttpClientHelper sInstance;
    private static OkHttpClient sOkHttpClient;
    /**
     * One Moshi instance for all adapters; RequestFactory uses it to write request bodies.
     */
    private final Moshi MOSHI = new Moshi.Builder().build();
    private Context mContext;

    public static void init(Context context) {
        // Stores the application context rather than the one passed in, so an activity given here
        // is not held beyond its life.
        getInstance().mContext = context.getApplicationContext();
    }

    public static synchronized OKHttpClientHelper getInstance() {
        if (sInstance == null) {
            sInstance = new OKHttpClientHelper();
        }
        return sInstance;
    }

    public Moshi getMOSHI() {
        return MOSHI;
    }

    public Context getContext() {
        return mContext;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (sOkHttpClient == null) {
            sOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            String token = AccountManager.getInstance().getToken();
                            if (!TextUtils.isEmpty(token)) {
                                // header replaces any token header already on the request rather
                                // than adding a second one. With an empty or null token the
                                // request goes out unchanged.
                                request = request.newBuilder().header("token", token).build();
                            }
                            return chain.proceed(request);
                        }
                    })
                    .build();
        }
        return sOkHttpClient;
    }
}
