/*
 * Routes an incoming launch intent to the right screen. onCreate first stores a start URL in the
 * shared holder from FragmentHelper. The URL comes from the "start_url" extra or from a VIEW link
 * whose host starts with "mypage". When notification extras are present, onCreate packs them into
 * MessageDTO JSON and puts it back on the intent as "bundle_message_data". Depending on that
 * payload and on ScreenTracker.currentScreen, it then launches MainActivity, shows an InitFragment
 * in place, posts a MessageState on the EventBus, or simply finishes.
 */
package vn.com.calsazo.androidapp;

import ab.StartUrlHolder;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import kotlin.text.StringsKt;

import db.BaseActivity;

import app.media.MediaHelper;

import java.util.LinkedHashMap;

import app.common.AppLogger;
import kotlin.jvm.internal.Intrinsics;

import app.notice3.InitFragment;

import app.chat.MessageState;

import tracking.ScreenTracker;

import app.json.JsonParser;

import org.greenrobot.eventbus.EventBus;

import app.module.FragmentHelper;

import vn.com.calsazo.androidapp.model.DataDTO;
import vn.com.calsazo.androidapp.model.MessageDTO;
import vn.com.calsazo.androidapp.model.NotificationDTO;

public final class InitActivity extends BaseActivity {
    /**
     * Keyed by view id; only non-null lookups are stored, so an id with no view is searched again
     * on every call.
     */
    public final LinkedHashMap cachedViews = new LinkedHashMap();


    public InitActivity() {
        // Uses the same activity_main layout that MainActivity passes to BaseActivity.
        super(jp.ptsc.mypage.R.layout.activity_main);
    }


    /**
     * Returns the cached view for id, falling back to findViewById and caching a hit; returns null
     * when the layout has no such view.
     */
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


    /**
     * Left empty: all routing work happens in onCreate.
     */
    @Override
    public final void initContent() {
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.log("Current activity: ".concat(ScreenTracker.currentScreen));
        String message = null;
        // A missing extras bundle or a null value becomes "" through Objects.toString, so the
        // extra being present always overwrites any earlier start URL, even with an empty string.
        if (getIntent().hasExtra("start_url")) {
            StartUrlHolder instance = StartUrlHolder.instance;
            StartUrlHolder holder = FragmentHelper.getStartUrlHolder();
            Bundle extras = getIntent().getExtras();
            holder.startUrl = java.util.Objects.toString(extras != null ? extras.getString("start_url") : null, "");
        }
        boolean fromNotification;
        // fromNotification marks a payload built here rather than received ready-made; further
        // down it forces the InitFragment path even when the account's tsuchId matches.
        if (getIntent().hasExtra("tsuch_sk_id")) {
            // Builds the message payload from the notification extras
            Intent intent = getIntent();
            Bundle extras;
            String skId;
            // Each id extra falls back to "0" when the intent, its extras or the value is absent,
            // so Integer.parseInt yields 0; a non-numeric value throws NumberFormatException and
            // ends onCreate.
            if (intent == null || (extras = intent.getExtras()) == null
                    || (skId = extras.getString("tsuch_sk_id")) == null) {
                skId = "0";
            }
            int tsuchSkId = Integer.parseInt(skId);
            Intent intent1 = getIntent();
            Bundle extras1;
            String tsuchKbn;
            if (intent1 == null || (extras1 = intent1.getExtras()) == null
                    || (tsuchKbn = extras1.getString("tsuch_kbn")) == null) {
                tsuchKbn = "0";
            }
            // Same "0" fallback as tsuch_sk_id, written as a nested null check.
            String idText = "0";
            Intent intent2 = getIntent();
            if (intent2 != null) {
                Bundle extras2 = intent2.getExtras();
                if (extras2 != null) {
                    String value = extras2.getString("tsuch_id");
                    if (value != null) {
                        idText = value;
                    }
                }
            }
            int tsuchId = Integer.parseInt(idText);
            Intent intent3 = getIntent();
            Bundle extras3;
            String psnewTsuchKbn;
            // Unlike the other extras, psnew_tsuch_kbn defaults to an empty string and is kept as
            // text.
            if (intent3 == null || (extras3 = intent3.getExtras()) == null
                    || (psnewTsuchKbn = extras3.getString("psnew_tsuch_kbn")) == null) {
                psnewTsuchKbn = "";
            }
            DataDTO data = new DataDTO(tsuchSkId, tsuchKbn, tsuchId, psnewTsuchKbn);
            // Only the DataDTO varies per intent; the notification and message wrappers are always
            // built with the constants 3 and 1 and nulls.
            NotificationDTO notification = new NotificationDTO(null, null, 3, null);
            MessageDTO messageDTO = new MessageDTO(null, notification, data, 1, null);
            // Stored on the intent itself so the later hasExtra("bundle_message_data") checks
            // treat a notification tap exactly like an intent that already carried the JSON.
            getIntent().putExtra("bundle_message_data", JsonParser.toJson(messageDTO));
            fromNotification = true;
        } else {
            fromNotification = false;
        }
        // The data URI is re-parsed from its string form; only a host that starts with "mypage"
        // (case-sensitive) sets the start URL, taken from the "starturl" query parameter or "" if
        // absent.
        if ("android.intent.action.VIEW".equals(getIntent().getAction())) {
            Uri uri = Uri.parse(String.valueOf(getIntent().getData()));
            if (StringsKt.startsWith(uri.getHost(), "mypage", false)) {
                StartUrlHolder instance = StartUrlHolder.instance;
                FragmentHelper.getStartUrlHolder().startUrl = java.util.Objects.toString(uri.getQueryParameter("starturl"), "");
            }
        }
        // Not being the task root with no message means the task already has other screens; the
        // activity finishes at once, and any start URL stored above stays in the holder.
        if (!isTaskRoot() && !getIntent().hasExtra("bundle_message_data")) {
            finish();
            return;
        }
        if (getIntent().hasExtra("bundle_message_data")) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                message = extras.getString("bundle_message_data");
            }
            AppLogger.log("message = " + message);
            if (message != null) {
                // An empty currentScreen means nothing has recorded itself in ScreenTracker yet,
                // so MainActivity is started with the message and this activity closes.
                if (ScreenTracker.currentScreen.length() == 0) {
                    new MainActivity();
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("bundle_message_data", message);
                    startActivity(intent);
                    finish();
                } else {
                    // While the tracked screen is ErrorNetworkActivity, the message is dropped and
                    // the activity only finishes.
                    if (!Intrinsics.areEqual(ScreenTracker.currentScreen, "ErrorNetworkActivity")) {
                        // The InitFragment path is taken unless all four hold: the screen is one
                        // of the two MainTabHost screens, the account's tsuchId is non-zero, the
                        // message contains that id as a substring, and fromNotification is false.
                        // Example: on MainTabHostHasMessageActivity with tsuchId 12 and a received
                        // message containing "112", the substring "12" matches, so the text is
                        // posted instead.
                        if (!Intrinsics.areEqual(ScreenTracker.currentScreen, "MainTabHostHasMessageActivity")
                                && !Intrinsics.areEqual(ScreenTracker.currentScreen, "MainTabHostNoMessageActivity")
                                || requireUserController().getAccount().getTsuchId() == 0
                                || !StringsKt.contains(message,
                                        String.valueOf(requireUserController().getAccount().getTsuchId()), false)
                                || fromNotification) {
                            // Posts a MessageState with selected set, then swaps in an
                            // InitFragment carrying the message; the return skips finish() so this
                            // activity stays alive to host the fragment.
                            MessageState state = new MessageState();
                            state.selected = Boolean.TRUE;
                            EventBus.getDefault().post(state);
                            int defaultValue = InitFragment.defaultValue;
                            Bundle arguments = new Bundle();
                            arguments.putString("bundle_message_data", message);
                            InitFragment fragment = new InitFragment();
                            fragment.setArguments(arguments);
                            resetMainFragment(fragment, false);
                            return;
                        }
                        // Otherwise the raw message text goes out on the EventBus for the screen
                        // already showing, and this activity finishes below.
                        MessageState state = new MessageState();
                        state.text = message;
                        EventBus.getDefault().post(state);
                    }
                    finish();
                }
            }
        } else {
            // No message at all: a plain launch always goes on to MainActivity.
            new MainActivity();
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }


    @Override
    public final void onDestroy() {
        // activeDialog is static state owned by MediaHelper; the reference is cleared only when a
        // showing dialog is dismissed here, so a hidden dialog stays referenced.
        Dialog dialog = MediaHelper.activeDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            MediaHelper.activeDialog = null;
        }
        super.onDestroy();
    }
}
