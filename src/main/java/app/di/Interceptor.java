package app.di;

import app.account.AccountSession;
import app.network.b0_2;
import app.network.g0_2;
import app.network.r_2;
import app.network.s_2;

/**
 * Type 0 adds the API headers only for a non-empty token; every other type always adds them, even
 * when the token is empty.
 */
public final class Interceptor implements s_2 {
    public final int $type;
    public final AccountSession userCtrl;

    public Interceptor(AccountSession userCtrl, int i) {
        this.$type = i;
        this.userCtrl = userCtrl;
    }

    @Override
    public final g0_2 a(la.f_2 chain) {
        // Stays empty unless the store yields a MyPage id.
        String myPageId = "";
        b0_2 request = chain.e;
        String deviceToken;
        String headerName;
        switch ($type) {
            case 0: {
                // Keeps the original headers and adds the API headers only when a device token is stored
                m9.c_2.i(userCtrl, "$userCtrl");
                r_2 headers = request.a.j().b();
                request.getClass();
				t7.b_2 builder = new t7.b_2(request);
				builder.p(headers);
                deviceToken = userCtrl.getAccessToken();
                boolean hasToken;
                // With an empty token none of the three X-PtSchool headers are added, and the
                // request goes on with the rebuilt headers only.
                if (deviceToken.length() > 0) {
                    hasToken = true;
                } else {
                    hasToken = false;
                }
                if (hasToken) {
                    o4.b_2 headersBuilder = (o4.b_2) builder.c;
                    headersBuilder.d("X-PtSchool-API-Device-Token", deviceToken);
                    headersBuilder = (o4.b_2) builder.c;
                    // The version is a fixed literal and is not read from build settings.
                    headersBuilder.d("X-PtSchool-API-Device-Version", "Android 1.6.0");
                    myPageId = userCtrl.storeClient.getString("mypage_app_id", "");
                    // A null from the store becomes "", so the header value is never null.
                    if (myPageId == null) {
                        myPageId = "";
                    }
                    headersBuilder = (o4.b_2) builder.c;
                    headersBuilder.d("X-PtSchool-API-MyPage-Id", myPageId);
                }
                return chain.a(builder.a());
            }
            default: {
                m9.c_2.i(userCtrl, "$userCtrl");
                // No emptiness check here, so an empty token is still sent as the header value.
                deviceToken = userCtrl.getAccessToken();
                request.getClass();
				t7.b_2 builder = new t7.b_2(request);
				o4.b_2 headersBuilder = (o4.b_2) builder.c;
                headersBuilder.d("X-PtSchool-API-Device-Token", deviceToken);
                headersBuilder = (o4.b_2) builder.c;
                headersBuilder.d("X-PtSchool-API-Device-Version", "Android 1.6.0");
                myPageId = userCtrl.storeClient.getString("mypage_app_id", "");
                if (myPageId == null) {
                    myPageId = "";
                }
                headerName = "X-PtSchool-API-MyPage-Id";
                o4.b_2 idHeadersBuilder = (o4.b_2) builder.c;
                idHeadersBuilder.d(headerName, myPageId);
                return chain.a(builder.a());
            }
        }
    }
}
