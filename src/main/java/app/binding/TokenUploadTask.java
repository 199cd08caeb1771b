package app.binding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import vn.com.calsazo.androidapp.firebase.MyMessagingService;
import vn.com.calsazo.androidapp.model.DeviceTokenResponse;

/**
 * The server took the new push token: it becomes the device token the API headers carry, and the
 * MyPage app id the server answered is kept as well.
 */
public final class TokenUploadTask implements Function1<Object, Unit> {
    public final MyMessagingService service;
    public final String token;

    public TokenUploadTask(MyMessagingService service, String token) {
        this.service = service;
        this.token = token;
    }

    @Override
    public Unit invoke(Object response) {
        service.userCtrl.preferenceStore.saveToken("access_token", token);
        if (response instanceof DeviceTokenResponse) {
            String mypageAppId = ((DeviceTokenResponse) response).getMypageApp().getMypageAppId();
            if (mypageAppId != null && mypageAppId.length() > 0) {
                service.userCtrl.preferenceStore.saveToken("mypage_app_id", mypageAppId);
            }
        }
        return Unit.INSTANCE;
    }
}
