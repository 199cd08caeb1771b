/*
 * Hosts the SplashFragment after making sure the notification channel exists and, on API 33 and
 * later, that notification permission is granted or requested. onCreate stores any
 * "bundle_message_data" extra in messageData and creates the channel. It then either calls
 * showMessageFragment at once or launches the permission request, whose result goes to the
 * ObserverCallback registered in the constructor. onResume records "MainActivity" in
 * ScreenTracker, which InitActivity reads to choose its route.
 */
package vn.com.calsazo.androidapp;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts;

import db.BaseActivity;

import java.util.LinkedHashMap;

import k7.ObserverCallback;

import app.notice3.SplashFragment;

import tracking.ScreenTracker;

import androidx.core.content.ContextCompat;

public final class MainActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;
    public final LinkedHashMap cachedViews = new LinkedHashMap();
    /**
     * Null when the intent has no message extra; "" when the key exists but the extras bundle or
     * its value is missing; otherwise the JSON text.
     */
    public String messageData;
    /**
     * Registered in the constructor because registerForActivityResult must be called before the
     * activity is STARTED.
     */
    public final ActivityResultLauncher permissionLauncher;


    public MainActivity() {
        super(jp.ptsc.mypage.R.layout.activity_main);
        ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
        ObserverCallback callback = new ObserverCallback(3, this);
        this.permissionLauncher = registerForActivityResult(contract, callback);
    }


    @Override
    public final View findViewOf(int id) {
        LinkedHashMap map = cachedViews;
        View view = (View) map.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }


    @Override
    public final void initContent() {
    }


    /**
     * Passes messageData to SplashFragment only when non-null, so a plain launch gives the
     * fragment an empty arguments bundle; the fragment replaces the main content.
     */
    public final void showMessageFragment() {
        int i = SplashFragment.DEFAULT_REQUEST;
        String messageStr = this.messageData;
        Bundle bundle = new Bundle();
        if (messageStr != null) {
            bundle.putString("bundle_message_data", messageStr);
        }
        SplashFragment fragment = new SplashFragment();
        fragment.setArguments(bundle);
        resetMainFragment(fragment, false);
    }


    /**
     * Finishes after the default back handling, so the activity closes even when super only popped
     * a fragment.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setStatusBarColor(getResources().getColor(jp.ptsc.mypage.R.color.rgb_255_255_255, null));
        String str = null;
        if (getIntent().hasExtra("bundle_message_data")) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                str = extras.getString("bundle_message_data");
                if (str == null) {
                    str = "";
                }
            } else {
                str = "";
            }
        }
        this.messageData = str;
        int i = Build.VERSION.SDK_INT;
        String channelId = getString(jp.ptsc.mypage.R.string.notification_channel_id);
        String string = getString(jp.ptsc.mypage.R.string.default_notification_channel_name);
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        if (notificationManager != null) {
            // Importance 4 is NotificationManager.IMPORTANCE_HIGH; creating an existing channel id
            // again keeps the user's settings, so this runs on every launch.
            notificationManager.createNotificationChannel(new NotificationChannel(channelId, string, 4));
        }
        // A result of 0 is PERMISSION_GRANTED; below API 33 POST_NOTIFICATIONS needs no runtime
        // grant, so the fragment is shown directly.
        if (i < 33 || ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == 0) {
            showMessageFragment();
        } else {
            // showMessageFragment is not called on this branch; what appears next depends on the
            // permission callback.
            this.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        ScreenTracker.currentScreen = "MainActivity";
    }
}
