/*
 * Adds the device token, app version and page-id headers to outgoing OkHttp requests, reading the
 * token and page id from the account session on every call. Type 0 is the application interceptor
 * made by ModuleProvider and adds the headers only when a token is stored. Any other type, used as
 * the network interceptor, always adds them. Because header() replaces an existing value, the
 * network one overwrites what the first one set when both run.
 */
package app.di;

import app.account.AccountSession;

import kotlin.jvm.internal.Intrinsics;
import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

public final class Interceptor implements okhttp3.Interceptor {
    public final int $type;
    public final AccountSession userCtrl;

    public Interceptor(AccountSession userCtrl, int i) {
        this.$type = i;
        this.userCtrl = userCtrl;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        String myPageId = "";
        Request request = chain.request();
        String deviceToken;
        String headerName;
        switch ($type) {
            case 0: {
                // Keeps the original headers and adds the API headers only when a device token is stored
                Intrinsics.checkNotNullParameter(userCtrl, "$userCtrl");
                // Copies the request's headers into a fresh Headers set and applies it, so the
                // builder starts from exactly the original headers.
                Headers headers = request.headers().newBuilder().build();
                request.getClass();
				Request.Builder builder = request.newBuilder();
				builder.headers(headers);
                deviceToken = userCtrl.getAccessToken();
                boolean hasToken;
                // length() needs getAccessToken() to return a non-null string. An empty token
                // means this branch adds no headers.
                if (deviceToken.length() > 0) {
                    hasToken = true;
                } else {
                    hasToken = false;
                }
                if (hasToken) {
                    builder.header("X-PtSchool-API-Device-Token", deviceToken);
                    builder.header("X-PtSchool-API-Device-Version", "Android 1.6.0");
                    myPageId = userCtrl.preferenceStore.getString("mypage_app_id", "");
                    // OkHttp's header() does not accept null values, so a missing page id falls
                    // back to the empty default.
                    if (myPageId == null) {
                        myPageId = "";
                    }
                    builder.header("X-PtSchool-API-MyPage-Id", myPageId);
                }
                return chain.proceed(builder.build());
            }
            default: {
                Intrinsics.checkNotNullParameter(userCtrl, "$userCtrl");
                deviceToken = userCtrl.getAccessToken();
                request.getClass();
				Request.Builder builder = request.newBuilder();
                // Unlike type 0, this branch sets the token header even when the token is empty.
                builder.header("X-PtSchool-API-Device-Token", deviceToken);
                builder.header("X-PtSchool-API-Device-Version", "Android 1.6.0");
                myPageId = userCtrl.preferenceStore.getString("mypage_app_id", "");
                if (myPageId == null) {
                    myPageId = "";
                }
                headerName = "X-PtSchool-API-MyPage-Id";
                builder.header(headerName, myPageId);
                return chain.proceed(builder.build());
            }
        }
    }
}
