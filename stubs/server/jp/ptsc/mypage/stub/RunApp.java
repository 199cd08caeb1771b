/*
 * The start command's launcher (README: mvn -B test -Dtest=RunApp), not a test: starts the stand-in REST server,
 * points the app's host setting at it, launches InitActivity under Robolectric (the app's host here), lets the app
 * settle and prints the screen it reached; writes target/screen.png where Robolectric's native graphics can draw.
 */
package jp.ptsc.mypage.stub;

import android.content.Intent;
import app.config.HostConfig;
import app.settings.AppConstants;
import java.io.File;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import vn.com.calsazo.androidapp.InitActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void run() throws Exception {
        StubServer.start(Integer.getInteger("stub.server.port", 0));
        HostConfig.INSTANCE.host = StubServer.baseUrl();
        AppConstants.useHost = true;
        // the user allows notifications when the app asks
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        AppHost host = new AppHost();
        host.launch(InitActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        host.settle(500);
        System.out.println("== first screen\n" + host.describe());
        host.settle(Long.getLong("settle.ms", 5000));
        System.out.println("== screen reached (server " + StubServer.baseUrl() + ")\n" + host.describe());
        File png = new File("target/screen.png");
        System.out.println(host.screenshot(png) ? "== picture: " + png : "== no picture: the host can't draw here");
    }
}
