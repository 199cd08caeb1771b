/*
 * Runs AccountViewModel and NoticeViewModel against the StubServer under Robolectric, with an
 * AppComponent built on the test application. Each request's result arrives on dataLive as a
 * SingleLive. A test waits for it with awaitSize, runs its runnable and idles the main looper
 * before reading the view model's event values. Setup points HostConfig at the server and turns
 * useHost on, and teardown undoes both so other tests see the default host.
 */
package app.notice2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.account.AccountSession;
import app.config.HostConfig;
import app.di.AppComponent;
import app.module.FragmentHelper;
import app.settings.AppConstants;

import java.util.ArrayList;
import java.util.List;

import jp.ptsc.mypage.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vn.com.calsazo.androidapp.model.AccountDTO;
import vn.com.calsazo.androidapp.model.LoginInfoResponse;
import vn.com.calsazo.androidapp.model.MypageAppData;
import vn.com.calsazo.androidapp.model.SingleLive;

/** The splash's device registration and login lookup, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountViewModelTest {

    @Before
    public void startServer() throws Exception {
        StubServer.start(0);
        HostConfig.INSTANCE.host = StubServer.baseUrl();
        AppConstants.useHost = true;
    }

    @After
    public void stopServer() {
        StubServer.stop();
        AppConstants.useHost = false;
        HostConfig.INSTANCE.host = "";
    }

    @Test
    public void refreshedTokenKeepsTheDeviceLogins() {
        Application application = RuntimeEnvironment.getApplication();
        AppComponent component = new AppComponent(new FragmentHelper(), application);
        AccountSession session = (AccountSession) component.userControllerProvider.get();
        // The install registered before under the seed's token; Firebase now hands out a new one.
        session.preferenceStore.saveToken("access_token", "stub-device-token-1");
        AccountViewModel viewModel = (AccountViewModel) component.serviceProvider.get();
        List<Object> data = new ArrayList<>();
        // observeForever needs no lifecycle owner, and the list keeps every value in arrival
        // order, so later results are read at higher indexes.
        viewModel.dataLive.observeForever(data::add);
        List<Object> loading = new ArrayList<>();
        viewModel.loadingLive.observeForever(loading::add);

        viewModel.registerDeviceToken("refreshed-token");
        awaitSize(data, 1);
        ((SingleLive) data.get(0)).getRunnable().run();
        // Idling delivers what the runnable posted to the main thread before the values are read.
        shadowOf(Looper.getMainLooper()).idle();
        MypageAppData app = (MypageAppData) viewModel.appDataEvent.getValue();
        assertEquals("MP000001", app.getMypage_app_id());
        assertEquals("refreshed-token", app.getToken());
        // Only the last loading value is checked, because false there means the request has
        // finished, whatever came before.
        assertEquals(false, loading.get(loading.size() - 1));

        // What the splash stores before asking for the device's logins.
        session.preferenceStore.saveToken("mypage_app_id", app.getMypage_app_id());
        session.preferenceStore.saveToken("access_token", app.getToken());
        AccountViewModel.loadCurrentLoginInfo$default(viewModel, false, false, 0);
        // The list still holds the first result, so the login lookup is awaited as the second
        // entry.
        awaitSize(data, 2);
        ((SingleLive) data.get(1)).getRunnable().run();
        shadowOf(Looper.getMainLooper()).idle();

        LoginInfoResponse info = (LoginInfoResponse) viewModel.loginInfoReadyEvent.getValue();
        assertEquals(2, info.getLogins().size());
        AccountDTO first = info.getLogins().get(0);
        assertEquals(101, first.getTsuchId());
        // Root URLs point back at the same server, so calls made under a login reach it too.
        assertTrue(first.getRootUrl(), first.getRootUrl().startsWith(StubServer.baseUrl()));
    }

    @Test
    public void noticeViewModelReadsTheSchoolsNoticeList() {
        AppComponent component = new AppComponent(new FragmentHelper(), RuntimeEnvironment.getApplication());
        AccountSession session = (AccountSession) component.userControllerProvider.get();
        session.preferenceStore.saveToken("access_token", "stub-device-token-1");
        NoticeViewModel viewModel = (NoticeViewModel) component.repositoryProvider.get();
        List<Object> data = new ArrayList<>();
        viewModel.dataLive.observeForever(data::add);

        // The school's calls go under the login's root path (AccountDTO.rootUrl).
        viewModel.subscribeWithCallback(viewModel.useCase.api.fetchNotices("app/school1", 101, 2), new NoticeCallback(viewModel, true));
        awaitSize(data, 1);
        ((SingleLive) data.get(0)).getRunnable().run();
        shadowOf(Looper.getMainLooper()).idle();

        // Thirty notices is the page size at which NoticeListLayoutManager asks for the next page.
        assertEquals(30, ((List<?>) viewModel.notice.getValue()).size());
    }

    /** Runs the main looper until the request's result has been delivered there. */
    static void awaitSize(List<Object> values, int size) {
        // Waits up to 10 seconds of real time, idling the main looper and sleeping 10 ms per round
        // so network threads can post results.
        long end = System.currentTimeMillis() + 10000;
        while (values.size() < size && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the method returns without asserting.
                Thread.currentThread().interrupt();
                return;
            }
        }
        // Exact equality fails both on timeout and when more values than expected have arrived.
        assertEquals(size, values.size());
    }
}
