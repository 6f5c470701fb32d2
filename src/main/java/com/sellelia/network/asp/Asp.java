/*
 * Builds the networking stack once for a base URL and exposes the FanzApi wrapper built on it.
 */
package com.sellelia.network.asp;

import android.os.Handler;
import android.os.Looper;

import com.sellelia.network.asp.model.UserResponse;
import com.sellelia.utils.AppSharedData;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's one API client: Retrofit on OkHttp, the access token of the signed-in user sent with
 * each call, callbacks delivered on the main thread.
 */
public class Asp {
    private final String baseUrl;
    private final FanzApi fanzApi;

    public Asp(String baseUrl) {
        this.baseUrl = baseUrl;
        // The interceptor runs for each request and reads the stored user at that moment, so a
        // token saved later is used from the next call on. With no user or no token, the request
        // goes out without Authorization.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder().header("Accept", "application/json");
            UserResponse user = AppSharedData.getUserData();
            if (user != null && user.getAccessToken() != null) {
                request.header("Authorization", "Bearer " + user.getAccessToken());
            }
            return chain.proceed(request.build());
        }).build();
        // Retrofit posts every callback to the main looper, so listeners may touch views directly.
        Handler main = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(main::post)
                .build();
        fanzApi = new FanzApi(retrofit.create(FanzService.class));
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public FanzApi getFanzApi() {
        return fanzApi;
    }
}
