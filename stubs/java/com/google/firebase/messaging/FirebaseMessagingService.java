// Stand-in for firebase-messaging's FirebaseMessagingService (Firebase Cloud Messaging needs Google's
// servers and Play services): only the callbacks the app overrides. The host's part, delivering a
// message or a new token, is a direct call of onMessageReceived or onNewToken.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
