package vn.com.calsazo.androidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.notice3.SplashFragment;

import jp.ptsc.mypage.R;
import jp.ptsc.mypage.stub.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/**
 * The start job: the launcher trampoline hands over to MainActivity, which asks for the notification
 * permission and, whatever the answer, shows the splash with its logo fading in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensSplashAfterPermissionAnswer() {
        AppHost host = new AppHost();
        InitActivity init = host.launch(InitActivity.class, new Intent(RuntimeEnvironment.getApplication(), InitActivity.class));
        host.settle(200);
        assertTrue(init.isFinishing());
        MainActivity main = (MainActivity) host.top();
        assertNull(splash(main));

        // the user declines notifications: the app goes on all the same
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(main).getLastRequestedPermission();
        assertEquals("android.permission.POST_NOTIFICATIONS", request.requestedPermissions[0]);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        host.settle(200);

        Fragment shown = splash(main);
        assertTrue(shown instanceof SplashFragment);
        AnimationSet fade = (AnimationSet) ((ImageView) shown.requireView().findViewById(R.id.logoApp)).getAnimation();
        assertTrue(fade.getAnimations().get(0) instanceof AlphaAnimation);
        assertEquals(750, fade.getAnimations().get(0).getDuration());
    }

    private static Fragment splash(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_activity_container);
    }
}
