/*
 * Builds the Retrofit API service on each get(). It pulls the header interceptor, logging
 * interceptor, Gson converter and account session from providers, which AppComponent passes in
 * that constructor order. It wires them into a new OkHttp client with 15-second timeouts, chooses
 * the base URL and creates an ApiStores implementation. Nothing is cached here, so every call
 * builds a new client and service.
 */
package app.di;

import app.account.AccountSession;
import app.api.ApiStores;
import app.common.AppLogger;
import app.config.HostConfig;
import app.module.FragmentHelper;
import app.settings.AppConstants;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Factory;

import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiServiceProvider implements Factory {
    public final FragmentHelper module;
    public final Provider interceptorProvider;
    public final Provider loggingInterceptorProvider;
    public final Provider converterProvider;
    public final Provider userControllerProvider;

    public ApiServiceProvider(FragmentHelper helper, Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        module = helper;
        interceptorProvider = provider;
        loggingInterceptorProvider = provider2;
        converterProvider = provider3;
        userControllerProvider = provider4;
    }

    public final Object get() {
        Interceptor applicationInterceptor = (Interceptor) interceptorProvider.get();
        HttpLoggingInterceptor loggingInterceptor = (HttpLoggingInterceptor) loggingInterceptorProvider.get();
        GsonConverterFactory converterFactory = (GsonConverterFactory) converterProvider.get();
        AccountSession userCtrl = (AccountSession) userControllerProvider.get();
        // getClass() on the module only throws NullPointerException when the component was built
        // with a null module; the module is not otherwise used.
        module.getClass();
        // These checks throw if any provider returned null, before any builder work starts.
        Intrinsics.checkNotNullParameter(applicationInterceptor, "applicationInterceptor");
        Intrinsics.checkNotNullParameter(loggingInterceptor, "loggingInterceptor");
        Intrinsics.checkNotNullParameter(converterFactory, "gsonConverterFactory");
        Intrinsics.checkNotNullParameter(userCtrl, "userCtrl");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(15, unit);
        builder.readTimeout(15, unit);
        builder.writeTimeout(15, unit);
        // Logging is added before the header interceptor, so OkHttp runs it first and it sees each
        // request before that interceptor adds its headers.
        builder.addInterceptor(loggingInterceptor);
        builder.addInterceptor(applicationInterceptor);
        // Written with the full name because okhttp3.Interceptor is imported. Type 1 takes the
        // default branch, which sets the token, version and page-id headers on every network
        // request, even when the token is empty.
        builder.addNetworkInterceptor(new app.di.Interceptor(userCtrl, 1));
        String host;
        // The static flag picks the fixed host from HostConfig. Otherwise the host stored on the
        // account session is used, so a change there affects only services built afterwards.
        if (AppConstants.useHost) {
            HostConfig hostConfig = HostConfig.INSTANCE;
            host = hostConfig.host;
        } else {
            host = userCtrl.getHostUrl();
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Use host: ").append(AppConstants.useHost);
        stringBuilder.append(", Host request: ").append(host);
        AppLogger.log(stringBuilder.toString());
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Retrofit rejects a base URL that cannot be parsed or does not end with '/', so either
        // host source must supply a full URL ending in a slash.
        retrofitBuilder.baseUrl(host);
        retrofitBuilder.client(builder.build());
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.addConverterFactory(converterFactory);
        Object service = retrofitBuilder.build().create(ApiStores.class);
        // Checks that create() returned a non-null proxy; the message is only diagnostic text.
        Intrinsics.checkNotNullExpressionValue(service, "Builder()\n            .b\u2026te(ApiStores::class.java)");
        return (ApiStores) service;
    }
}
