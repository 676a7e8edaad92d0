/*
 * Builds Retrofit services for a host chosen by type. createService looks up the base URL in
 * ApiConfig, makes sure it ends in "/", and ties it to one shared OkHttpClient with Gson
 * conversion from GsonUtils and RxJava2 call adapters. The client is made lazily once. Its
 * interceptor reads the token on every request, so a later login takes effect without rebuilding
 * services.
 */
package com.taldarex.wuye.RxApi;

import android.text.TextUtils;

import com.taldarex.base.config.ApiConfig;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.Utils.LearnUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 服务: a service for the host of the given type (NetType), with the login token
 * sent on every call.
 */
public class NetApi {

    private static OkHttpClient client;

    /**
     * Synchronized, so two threads calling at once cannot each build a client.
     */
    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // The token is read per request, not when the client is built.
                            String token = LearnUtil.getInstance().getToken();
                            Request request = chain.request();
                            // With an empty or missing token, the request goes out unchanged.
                            if (!TextUtils.isEmpty(token)) {
                                // header() replaces any Authorization value the service method
                                // already set.
                                request = request.newBuilder().header("Authorization", token).build();
                            }
                            return chain.proceed(request);
                        }
                    })
                    .build();
        }
        return client;
    }

    public static <T> T createService(Class<T> service, int hostType) {
        String baseUrl = ApiConfig.getBaseUrl(hostType);
        // Retrofit refuses a base URL whose path lacks a trailing slash. For example, a base
        // ending in /api becomes /api/.
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        // Each call builds a new Retrofit instance, but all of them share the one client and its
        // timeouts.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getClient())
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.getGsson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }
}
