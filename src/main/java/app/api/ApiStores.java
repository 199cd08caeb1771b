package app.api;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import vn.com.calsazo.androidapp.model.BaseResponse;
import vn.com.calsazo.androidapp.model.ChangePassRequest;
import vn.com.calsazo.androidapp.model.ChatRequest;
import vn.com.calsazo.androidapp.model.ChatResponse;
import vn.com.calsazo.androidapp.model.DeviceTokenRequest;
import vn.com.calsazo.androidapp.model.DeviceTokenResponse;
import vn.com.calsazo.androidapp.model.ListNoticeResponse;
import vn.com.calsazo.androidapp.model.LoginInfoResponse;
import vn.com.calsazo.androidapp.model.LoginRequest;
import vn.com.calsazo.androidapp.model.LoginsResponse;
import vn.com.calsazo.androidapp.model.NoticeResponse;
import vn.com.calsazo.androidapp.model.PasswordResetRequest;
import vn.com.calsazo.androidapp.model.PolicyResponse;
import vn.com.calsazo.androidapp.model.QRCodeResponse;
import vn.com.calsazo.androidapp.model.RecipientResponse;
import vn.com.calsazo.androidapp.model.SettingRequest;
import vn.com.calsazo.androidapp.model.SettingResponse;

/**
 * The app's REST API. Account calls are relative to the base URL; the others start with the
 * account's root path ({@code host}, AccountDTO.rootUrl such as "app/school1"), kept unescaped.
 * Every request carries the X-PtSchool headers added by app.di.Interceptor.
 */
public interface ApiStores {

    /** Every login registered for this device token. */
    @GET("apiv1/logins")
    Single<LoginInfoResponse> getCurrentLoginInfo();

    /** The device's logins, holding the one with this tsuch_sk_id. */
    @GET("apiv1/logins/{tsuch_sk_id}")
    Single<LoginInfoResponse> getLoginInfo(@Path("tsuch_sk_id") int tsuchSkId);

    /** Adds a login to this device; 400 with the password object when a change is required. */
    @POST("apiv1/login")
    Single<LoginsResponse> login(@Body LoginRequest request);

    @POST("apiv1/password")
    Single<LoginsResponse> changePassword(@Body ChangePassRequest request);

    /** Removes a login from this device. */
    @DELETE("apiv1/logins/{tsuch_sk_id}")
    Single<BaseResponse> remove(@Path("tsuch_sk_id") int tsuchSkId);

    @POST("apiv1/password/reset")
    Single<BaseResponse> resetPassword(@Body PasswordResetRequest request);

    @POST("apiv1/devices")
    Single<DeviceTokenResponse> registerDeviceToken(@Body DeviceTokenRequest request);

    @GET("{host}/apiv1/messages/{tsuch_sk_id}")
    Single<ChatResponse> getChat(@Path(value = "host", encoded = true) String host, @Path("tsuch_sk_id") int tsuchSkId);

    /** Messages older than the date anchor (yyyyMMdd). */
    @GET("{host}/apiv1/messages/{tsuch_sk_id}")
    Single<ChatResponse> getChatWithNotice(@Path(value = "host", encoded = true) String host, @Path("tsuch_sk_id") int tsuchSkId, @Query("soushin_d") int anchor);

    @POST("{host}/apiv1/messages/{tsuch_sk_id}")
    Single<BaseResponse> sendChat(@Path(value = "host", encoded = true) String host, @Path("tsuch_sk_id") int tsuchSkId, @Body ChatRequest request);

    @GET("{host}/apiv1/messages/{tsuch_sk_id}/recipients")
    Single<RecipientResponse> getRecipients(@Path(value = "host", encoded = true) String host, @Path("tsuch_sk_id") int tsuchSkId);

    /** The notice a push message names. */
    @GET("{host}/apiv1/notifications/{tsuch_sk_id}/{tsuch_id}")
    Single<NoticeResponse> fetchMessage(@Path(value = "host", encoded = true) String host, @Path("tsuch_sk_id") int tsuchSkId, @Path("tsuch_id") int tsuchId);

    /** First page (30) of the notices of one list type. */
    @GET("{host}/apiv1/notifications/{tsuch_sk_id}")
    Single<ListNoticeResponse> fetchNotices(@Path(value = "host", encoded = true) String host, @Path("tsuch_sk_id") int tsuchSkId, @Query("list_type") int listType);

    /** The page after the notice lastNoticeId; 404 past the last page. */
    @GET("{host}/apiv1/notifications/{tsuch_sk_id}")
    Single<ListNoticeResponse> fetchNotices(@Path(value = "host", encoded = true) String host, @Path("tsuch_sk_id") int tsuchSkId, @Query("last_tsuch_id") int lastNoticeId, @Query("list_type") int listType);

    @GET("{host}/apiv1/notifications/{tsuch_sk_id}/{tsuch_id}")
    Single<NoticeResponse> fetchNotice(@Path(value = "host", encoded = true) String host, @Path("tsuch_sk_id") int tsuchSkId, @Path("tsuch_id") int noticeId);

    @GET("{host}/apiv1/settings/{tsuch_sk_id}")
    Single<SettingResponse> getSetting(@Path(value = "host", encoded = true) String host, @Path("tsuch_sk_id") int tsuchSkId);

    @PUT("{host}/apiv1/settings/{tsuch_sk_id}")
    Single<SettingResponse> updateSetting(@Path(value = "host", encoded = true) String host, @Path("tsuch_sk_id") int tsuchSkId, @Body SettingRequest request);

    /** Privacy policy. */
    @GET("{host}/apiv1/privacy/{tsuch_sk_id}")
    Single<PolicyResponse> getPolicy(@Path(value = "host", encoded = true) String host, @Path("tsuch_sk_id") int tsuchSkId);

    /** Terms of service. */
    @GET("{host}/apiv1/terms/{tsuch_sk_id}")
    Single<PolicyResponse> fetchTerms(@Path(value = "host", encoded = true) String host, @Path("tsuch_sk_id") int tsuchSkId);

    /** The QR code of the account. */
    @GET("{host}/apiv1/qrcode/{tsuch_sk_id}")
    Single<QRCodeResponse> fetchQrCode(@Path(value = "host", encoded = true) String host, @Path("tsuch_sk_id") int tsuchSkId);
}
