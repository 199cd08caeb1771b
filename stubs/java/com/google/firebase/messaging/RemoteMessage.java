// Stand-in for firebase-messaging's RemoteMessage: the members the app calls. Built, as the real one,
// from the message bundle: data keys as they are, the notification from the "gcm.n." keys.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The data payload: every key that is not one of the "google." or "gcm." keys. */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("collapse_key") && !key.equals("message_type")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    /** Null unless the message carries a notification ("gcm.n.e" = "1"). */
    public Notification getNotification() {
        return "1".equals(bundle.getString("gcm.n.e")) ? new Notification(bundle) : null;
    }

    public static class Notification {
        private final String title;
        private final String body;
        private final Integer notificationCount;

        Notification(Bundle bundle) {
            title = bundle.getString("gcm.n.title");
            body = bundle.getString("gcm.n.body");
            String count = bundle.getString("gcm.n.notification_count");
            notificationCount = count == null ? null : Integer.valueOf(count);
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public Integer getNotificationCount() {
            return notificationCount;
        }
    }
}
