/*
 * Stand-in for the Android host's part of a run: under Robolectric nothing follows startActivity() or lets the main
 * looper and the app's background calls run by themselves. AppHost launches an activity, runs the main looper in
 * steps while the app's network calls (to the stand-in server) complete on their own threads, follows every activity
 * the app starts as a device's task would (launch flags and modes, covered activities paused and stopped, finished ones
 * destroyed), and describes the screen it reached. Used by the start command (RunApp) and the tests.
 */
package jp.ptsc.mypage.stub;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

public final class AppHost {
    /** Every activity started so far, the newest last. */
    public final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    /** Intents the app sent outside itself (store, browser, viewers), oldest first. */
    public final List<Intent> outside = new ArrayList<>();

    /** The last run: its activities end with its process when the next run starts. */
    private static AppHost previous;

    /** The device is online (Robolectric's default network has no capabilities; the app checks for INTERNET). */
    public AppHost() {
        // the last run's process is gone: none of its activities stays behind, subscribed to the app's event bus
        if (previous != null) {
            for (ActivityController<? extends Activity> c : previous.started) c.get().finish();
            previous.retire();
        }
        previous = this;
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // a new process: the app's static one-dialog-at-a-time guard, click guard, shown screen and start URL start empty
        app.media.MediaHelper.activeDialog = null;
        db.BaseFragment.lastActionTime = 0;
        tracking.ScreenTracker.currentScreen = "";
        ab.StartUrlHolder.instance.startUrl = "";
        // each run is a new device with new folders: FileProvider's static cache of the last one's roots must go
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        answerServiceBinds();
    }

    /**
     * Binds to the app's own manifest services are answered as a device would: the service is created once (onCreate)
     * on the first bind, each bind intent is handed to its onBind (binds made during the service's own onCreate too),
     * and the binder reaches that connection's onServiceConnected later on the main looper. This is Robolectric's own
     * real-binding mode (RealBoundServices), read at each bindService; the switch is a JVM-wide system property.
     */
    private static void answerServiceBinds() {
        System.setProperty("robolectric.bindRealServices", "true");
        // a new process: the last run's services died with theirs, so media3's static registry of session ids starts empty
        try {
            java.lang.reflect.Field lock = androidx.media3.session.MediaSession.class.getDeclaredField("STATIC_LOCK");
            java.lang.reflect.Field sessions = androidx.media3.session.MediaSession.class.getDeclaredField("SESSION_ID_TO_SESSION_MAP");
            lock.setAccessible(true);
            sessions.setAccessible(true);
            synchronized (lock.get(null)) {
                ((java.util.Map<?, ?>) sessions.get(null)).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts an activity as a device's task would: the intent's flags and the manifest's launch mode decide whether an
     * existing instance takes it (onNewIntent, the activities above it finishing) or a new one is made; the activity
     * it covers is paused, and stopped once the new one shows.
     */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T launch(Class<T> type, Intent intent) {
        int flags = intent.getFlags(), mode = launchMode(type);
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            for (ActivityController<? extends Activity> c : started) c.get().finish();
        }
        int existing = -1;
        for (int i = 0; i < started.size(); i++) if (type.isInstance(started.get(i).get()) && alive(started.get(i).get())) existing = i;
        boolean clearTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || mode == ActivityInfo.LAUNCH_SINGLE_TASK
                || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
        boolean singleTop = mode != ActivityInfo.LAUNCH_MULTIPLE || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        if (existing >= 0 && (clearTop || (singleTop && started.get(existing).get() == top()))) {
            for (int i = existing + 1; i < started.size(); i++) started.get(i).get().finish();
            ActivityController<T> old = (ActivityController<T>) started.get(existing);
            if (singleTop) {
                retire();
                pause(old);
                old.newIntent(intent);
                bringToFront(old);
                return old.get();
            }
            old.get().finish();
        }
        ActivityController<? extends Activity> below = topController();
        if (below != null) pause(below);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        if (below != null && !controller.get().isFinishing()) stop(below);
        return controller.get();
    }

    private static int launchMode(Class<? extends Activity> type) {
        try {
            Context app = RuntimeEnvironment.getApplication();
            return app.getPackageManager().getActivityInfo(new ComponentName(app, type), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return ActivityInfo.LAUNCH_MULTIPLE;
        }
    }

    private static boolean alive(Activity a) {
        return !a.isFinishing() && !a.isDestroyed();
    }

    private static Lifecycle.State state(ActivityController<? extends Activity> c) {
        return ((LifecycleOwner) c.get()).getLifecycle().getCurrentState();
    }

    private static void pause(ActivityController<? extends Activity> c) {
        if (state(c) == Lifecycle.State.RESUMED) c.pause();
    }

    private static void stop(ActivityController<? extends Activity> c) {
        pause(c);
        if (state(c) == Lifecycle.State.STARTED) c.stop();
    }

    private static void bringToFront(ActivityController<? extends Activity> c) {
        if (state(c) == Lifecycle.State.CREATED) c.restart();
        if (state(c) == Lifecycle.State.CREATED) c.start();
        if (state(c) == Lifecycle.State.STARTED) c.resume();
    }

    private ActivityController<? extends Activity> topController() {
        for (int i = started.size() - 1; i >= 0; i--) if (alive(started.get(i).get())) return started.get(i);
        return null;
    }

    /** Finished activities are destroyed (settle then brings the one they uncover to the front). */
    private void retire() {
        for (ActivityController<? extends Activity> c : started) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) {
                stop(c);
                c.destroy();
            }
        }
    }

    /** The activity on top: the newest that is not finishing. */
    public Activity top() {
        ActivityController<? extends Activity> front = topController();
        if (front != null) return front.get();
        return started.isEmpty() ? null : started.get(started.size() - 1).get();
    }

    /** Runs the main looper for about {@code millis} of app time, following started activities. */
    @SuppressWarnings("unchecked")
    public void settle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            for (int i = 0; i < started.size(); i++) {
                Intent next = Shadows.shadowOf(started.get(i).get()).getNextStartedActivity();
                if (next != null && next.getComponent() == null) outside.add(next);
                if (next == null || next.getComponent() == null) continue;
                try {
                    launch((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            retire();
            ActivityController<? extends Activity> front = topController();
            if (front != null) bringToFront(front);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity, its shown fragments and the texts visible on the top activity. */
    public String describe() {
        Activity a = top();
        StringBuilder sb = new StringBuilder("activity: ").append(a.getClass().getName()).append('\n');
        if (a instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) fragments(f, sb, "  ");
        }
        sb.append("texts:\n");
        texts(a.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void fragments(Fragment f, StringBuilder sb, String indent) {
        if (!f.isAdded() || f.isHidden()) return;
        sb.append(indent).append("fragment: ").append(f.getClass().getName()).append('\n');
        for (Fragment c : f.getChildFragmentManager().getFragments()) fragments(c, sb, indent + "  ");
    }

    private static void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) sb.append("  ").append(t).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), sb);
        }
    }

    /** Draws the top activity's window into a PNG file; false where the host can't draw. */
    public boolean screenshot(File file) {
        try {
            View root = top().getWindow().getDecorView();
            int w = root.getWidth() > 0 ? root.getWidth() : 1080, h = root.getHeight() > 0 ? root.getHeight() : 1920;
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Throwable e) {
            return false;
        }
    }
}
