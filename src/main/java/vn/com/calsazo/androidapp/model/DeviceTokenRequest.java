/*
 * Request body holding a device token and a flag string, both required non-null and fixed at
 * construction because there are no setters.
 */
package vn.com.calsazo.androidapp.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Class: DeviceTokenRequest
 *
 * @property device_token                  String [Device Token]
 * @property psmypage_app_id_siyo_flg      String
 */
public final class DeviceTokenRequest {
    private final String device_token;
    private final String psmypage_app_id_siyo_flg;

    /**
     * privacyType is stored as psmypage_app_id_siyo_flg; the null-check labels name the fields,
     * not the parameters.
     */
    public DeviceTokenRequest(String deviceToken, String privacyType) {
        Intrinsics.checkNotNullParameter(deviceToken, "device_token");
        Intrinsics.checkNotNullParameter(privacyType, "psmypage_app_id_siyo_flg");
        device_token = deviceToken;
        psmypage_app_id_siyo_flg = privacyType;
    }

    public final String getDevice_token() {
        return device_token;
    }

    public final String getPsmypage_app_id_siyo_flg() {
        return psmypage_app_id_siyo_flg;
    }
}
