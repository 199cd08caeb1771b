package app.di;

import app.account.AccountSession;
import app.api.ApiStores;
import app.config.HostConfig;
import app.module.FragmentHelper;
import app.settings.AppConstants;
import app.network.s_2;
import app.network.w_2;
import app.network.x_2;

import java.util.concurrent.TimeUnit;

import va.q0_2;

/**
 * Every get builds a new client and a new ApiStores service; nothing is cached in this class.
 */
public final class ApiServiceProvider implements u8.b_2 {
    public final FragmentHelper module;
    public final l9.a_2 interceptorProvider;
    public final l9.a_2 loggingInterceptorProvider;
    public final l9.a_2 converterProvider;
    public final l9.a_2 userControllerProvider;

    public ApiServiceProvider(FragmentHelper helper, l9.a_2 provider, l9.a_2 provider2, l9.a_2 provider3, l9.a_2 provider4) {
        module = helper;
        interceptorProvider = provider;
        loggingInterceptorProvider = provider2;
        converterProvider = provider3;
        userControllerProvider = provider4;
    }

    public final Object get() {
        s_2 applicationInterceptor = (s_2) interceptorProvider.get();
        ra.a_2 loggingInterceptor = (ra.a_2) loggingInterceptorProvider.get();
        xa.a_2 converterFactory = (xa.a_2) converterProvider.get();
        AccountSession userCtrl = (AccountSession) userControllerProvider.get();
        module.getClass();
        m9.c_2.i(applicationInterceptor, "applicationInterceptor");
        m9.c_2.i(loggingInterceptor, "loggingInterceptor");
        m9.c_2.i(converterFactory, "gsonConverterFactory");
        m9.c_2.i(userCtrl, "userCtrl");
        w_2 builder = new w_2();
        TimeUnit unit = TimeUnit.SECONDS;
        // Three separate timeouts, each set to 15 seconds.
        builder.x = ia.b_2.c(15, unit);
        builder.w = ia.b_2.c(15, unit);
        builder.y = ia.b_2.c(15, unit);
        // Logging goes into list e ahead of the type-0 header interceptor; swapping these changes
        // which one sees the request first.
        builder.e.add(loggingInterceptor);
        builder.e.add(applicationInterceptor);
        // Type 1 always adds the headers, even when the token is empty, and it goes into list f
        // rather than e.
        builder.f.add(new Interceptor(userCtrl, 1));
        String host;
        // With useHost set the host comes from the shared settings; otherwise it is read from the
        // account session on every build.
        if (AppConstants.useHost) {
            HostConfig hostConfig = HostConfig.INSTANCE;
            host = FragmentHelper.getSettings().host;
        } else {
            host = userCtrl.getHostUrl();
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Use host: ").append(AppConstants.useHost);
        stringBuilder.append(", Host request: ").append(host);
        // Logs the flag and chosen host, e.g. "Use host: false, Host request: " followed by the
        // session host.
        m9.g_2.B(stringBuilder.toString());
        q0_2 retrofitBuilder = new q0_2();
        retrofitBuilder.a(host);
        retrofitBuilder.a = new x_2(builder);
        retrofitBuilder.d.add(new wa.i_2());
        retrofitBuilder.c.add(converterFactory);
        Object service = retrofitBuilder.b().d();
        m9.c_2.h(service, "Builder()\n            .b\u2026te(ApiStores::class.java)");
        return (ApiStores) service;
    }
}
