package vn.com.calsazo.androidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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

/** The start job: the launcher trampoline hands over to MainActivity, which shows the splash with its logo fading in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensSplash() {
        AppHost host = new AppHost();
        InitActivity init = host.launch(InitActivity.class, new Intent(RuntimeEnvironment.getApplication(), InitActivity.class));
        host.settle(300);

        assertTrue(init.isFinishing());
        MainActivity main = (MainActivity) host.top();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.main_activity_container);
        assertTrue(shown instanceof SplashFragment);
        ImageView logo = shown.requireView().findViewById(R.id.logoApp);
        AnimationSet fade = (AnimationSet) logo.getAnimation();
        assertNotNull(fade);
        assertTrue(fade.getAnimations().get(0) instanceof AlphaAnimation);
        assertEquals(750, fade.getAnimations().get(0).getDuration());
    }
}
