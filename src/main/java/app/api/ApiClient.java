/*
 * Builds a new Retrofit API on every call. It uses its own OkHttp client with 15-second connect,
 * read and write timeouts and the shared header interceptor, returns Rx2 Single calls, and
 * converts bodies with Gson.
 */
package app.api;

import app.account.AccountSession;
import app.config.HostConfig;
import app.di.Interceptor;
import app.settings.AppConstants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds an ApiStores outside the injected graph (the messaging service), with the same headers
 * and timeouts as app.di.ApiServiceProvider.
 */
public final class ApiClient {
    /**
     * Only the static factory is used; no instances are made.
     */
    private ApiClient() {
    }

    /** With AppConstants.useHost on, HostConfig's host replaces baseUrl. */
    public static ApiStores create(String baseUrl, AccountSession userCtrl) {
        // Retrofit requires the chosen base URL to end in "/", or build throws
        // IllegalArgumentException; the relative apiv1 paths resolve against it.
        String host = AppConstants.useHost ? HostConfig.INSTANCE.host : baseUrl;
        // Each call creates a separate OkHttpClient, so nothing is pooled between the APIs it
        // returns.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .addNetworkInterceptor(new Interceptor(userCtrl, 1))
                .build();
        return new Retrofit.Builder()
                .baseUrl(host)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiStores.class);
    }
}
