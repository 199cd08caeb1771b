/*
 * Receives Firebase push messages and turns each into a high-importance system notification that
 * opens InitActivity; it also reports a replaced registration token to the server.
 * onMessageReceived reads the data map into a DataDTO, updates the launcher badge and posts a
 * MessageState event. It then serializes the message to JSON for the activity intent and copies a
 * non-blank start_url alongside it. onNewToken depends on userCtrl, which onCreate resolves from
 * the dependency component, so onCreate must have run first.
 */
package vn.com.calsazo.androidapp.firebase

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import app.api.ApiClient
import app.account.AccountSession
import app.binding.ErrorLogger
import app.binding.LazyInitializer
import app.binding.TokenUploadTask
import app.chat.MessageState
import app.di.ComponentRef
import badge.BadgeHelper
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import db.FunctionConsumer
import jp.ptsc.mypage.R
import app.common.AppLogger
import androidx.core.app.NotificationCompat
import app.json.JsonParser
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import vn.com.calsazo.androidapp.InitActivity
import vn.com.calsazo.androidapp.model.DataDTO
import vn.com.calsazo.androidapp.model.DeviceTokenRequest
import vn.com.calsazo.androidapp.model.MessageDTO
import vn.com.calsazo.androidapp.model.NotificationDTO

class MyMessagingService : FirebaseMessagingService() {

    val userControllerLazy by lazy(LazyInitializer(3, this))

    /**
     * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var userCtrl: AccountSession

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val notification = remoteMessage.notification
        AppLogger.debug("MessagingService, Notification: ${notification?.title}, ${notification?.body}")

        // A missing key falls back to 0 or an empty string, but a present non-numeric id makes
        // toInt throw NumberFormatException and ends handling of the whole message.
        val dto = DataDTO(
            (remoteMessage.data["tsuch_sk_id"])?.toInt() ?: 0,
            (remoteMessage.data["tsuch_kbn"]) ?: "",
            (remoteMessage.data["tsuch_id"])?.toInt() ?: 0,
            (remoteMessage.data["psnew_tsuch_kbn"]) ?: ""
        )

        // NOTE: update the badge count
        val ctx = baseContext
        // The count comes from the notification payload, so a data-only message or an absent count
        // sets the badge to 0.
        val numUnread = remoteMessage.notification?.notificationCount ?: 0
        BadgeHelper.updateBadge(ctx, numUnread)

        val bundle = Bundle()
        bundle.putSerializable(
            "bundle_message_data",
            MessageDTO("", NotificationDTO(notification?.title ?: "", notification?.body ?: ""), dto)
        )

        // start_url is copied only when present and not blank, so a value made only of spaces is
        // dropped.
        if (remoteMessage.data["start_url"] != null) {
            val startValue = remoteMessage.data["start_url"] as CharSequence? ?: ""
            if (!startValue.isBlank()) {
                bundle.putString("start_url", remoteMessage.data["start_url"].toString())
            }
        }

        AppLogger.debug("MessagingService, data payload: ${remoteMessage.data}")

        val readEvent = MessageState()
        readEvent.deleted = true
        EventBus.getDefault().post(readEvent)

        val NOTIFICATION_CHANNEL_ID = resources.getString(R.string.notification_channel_id)
        // The time is in seconds rather than milliseconds so it fits an Int. For example,
        // 12,345,678 ms becomes 12,345, and with DEFAULT_ID 0 the ID is 12345, used as both the
        // PendingIntent request code and the notification ID.
        val currentTimeMillis = System.currentTimeMillis() / 1000
        val uniqueId = DEFAULT_ID + currentTimeMillis.toInt()

        if (bundle.getSerializable("bundle_message_data") is MessageDTO)
        {
            val messageData = (bundle.getSerializable("bundle_message_data") as MessageDTO)
            val messageTitle = messageData.notification.title
            val messageBody = messageData.notification.body
            val intent = Intent(this, InitActivity::class.java)

            val intentBundle = Bundle()
            val json: Any? = JsonParser.toJson(messageData)
            // A Boolean result is stored as a boolean under the key. Any other value is cast to
            // String?, which throws ClassCastException for a non-null value of another type.
            when (json) {
                is Boolean -> intentBundle.putBoolean("bundle_message_data", json)
                else -> intentBundle.putString("bundle_message_data", json as String?)
            }
            intent.putExtras(intentBundle)

            if (null != bundle.getString("start_url")) {
                val url = bundle.getString("start_url") as CharSequence? ?: ""
                if (!url.isBlank()) {
                    intent.putExtra("start_url", bundle.getString("start_url"))
                }
            }

            // The per-message request code keeps PendingIntents that differ only in extras from
            // being matched as one, and FLAG_IMMUTABLE prevents the intent from being filled in
            // later.
            val pendingIntent = PendingIntent.getActivity(
                this, uniqueId, intent,
                PendingIntent.FLAG_IMMUTABLE
            )

            // The body is parsed as HTML, so its markup renders styled in both the collapsed text
            // and the expanded BigTextStyle.
            val spanned = Html.fromHtml(messageBody, Html.FROM_HTML_MODE_LEGACY)
            val notificationBody = SpannableString(spanned)
            val notificationBuilder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
            notificationBuilder.setSmallIcon(R.drawable.ic_notifications_white_24dp)
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.hiragana_a_mark))
            notificationBuilder.setColor(ContextCompat.getColor(baseContext, R.color.sea_buckthorn))
            notificationBuilder.setContentTitle(messageTitle)
            notificationBuilder.setContentText(notificationBody)
            val notificationStyle = NotificationCompat.BigTextStyle()
            notificationStyle.bigText(notificationBody)
            notificationBuilder.setStyle(notificationStyle)
            notificationBuilder.setAutoCancel(true)
            notificationBuilder.setContentIntent(pendingIntent)
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val channelName: CharSequence = getString(R.string.default_notification_channel_name)
            val notificationChannel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                channelName,
                NotificationManager.IMPORTANCE_HIGH
            )

            // Creating a channel whose ID already exists keeps that channel's importance and only
            // updates its name, so this can run for every message before notify.
            notificationManager.createNotificationChannel(notificationChannel)
            notificationManager.notify(uniqueId, notificationBuilder.build())
        }
    }

    override fun onNewToken(token: String) {
        AppLogger.debug("New Firebase Token received")
        val appToken = userCtrl.accessToken

        // Upload only when a stored token exists and differs from the new one.
        if (appToken.isNotEmpty() && appToken != token) {
            val request = DeviceTokenRequest(token, "1")
            val tokenUpload = ApiClient.create(userCtrl.hostUrl, userCtrl)
                    .registerDeviceToken(request)
                    .subscribeOn(Schedulers.io())
            // If the main-thread scheduler is null, this throws before subscribing and no upload
            // happens. Otherwise the result and any error are delivered on the main thread to the
            // two FunctionConsumer wrappers.
            val mainScheduler = AndroidSchedulers.mainThread()
            if (mainScheduler == null) {
                throw NullPointerException("scheduler == null")
            }
            tokenUpload.observeOn(mainScheduler)
                    .subscribe(FunctionConsumer(TokenUploadTask(this, token), 2), FunctionConsumer(ErrorLogger.handler, 3))
        }
    }

    override fun onCreate() {
        super.onCreate()
        // userCtrl is resolved once per service instance. The lazy value is cast to ComponentRef,
        // so any other type throws ClassCastException here.
        userCtrl = (userControllerLazy as ComponentRef).component.userControllerProvider.get()
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
