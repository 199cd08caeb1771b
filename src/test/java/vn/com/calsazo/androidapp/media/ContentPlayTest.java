/*
 * Tests ContentPlayManager through ContentPlayJavascriptInterface under Robolectric against a
 * loopback HTTP server started in startServer. The server answers any path ending in ".wav" with a
 * silent WAV and any other path with "ok", and records each request's path and Cookie header in
 * hits. The WebView subclass records every script it is asked to evaluate in scripts. Each test
 * calls the interface or manager, then waitFor polls until the expected scripts or hits appear.
 */
package vn.com.calsazo.androidapp.media;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import com.sun.net.httpserver.HttpServer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import jp.ptsc.mypage.stub.AppHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The page's nativeApp calls drive playback of a WAV on loopback; the key refresh runs as periodic work. */
@RunWith(RobolectricTestRunner.class)
public class ContentPlayTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Entries read "path cookie", for example "/a.wav null" when no Cookie header came; the
     * copy-on-write lists let server threads append while the test thread reads.
     */
    private final List<String> hits = new CopyOnWriteArrayList<>();
    private final List<String> scripts = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // 4000 samples at 8000 Hz is half a second of audio.
        byte[] wav = wav(8000, 4000);
        // Port 0 lets the system pick a free port, which url() reads back from the bound address.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            hits.add(path + " " + ex.getRequestHeaders().getFirst("Cookie"));
            byte[] body = path.endsWith(".wav") ? wav : "ok".getBytes();
            ex.getResponseHeaders().set("Content-Type", path.endsWith(".wav") ? "audio/wav" : "text/plain");
            // The length sent is the exact body length, so the response is fixed-length rather
            // than chunked.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void pageCallsPlayThePlaylistAndHearBack() {
        new AppHost(); // answers the controllers' binds to ContentPlayService
        WebView webView = new WebView(app) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> callback) {
                scripts.add(script);
            }
        };
        ContentPlayManager manager = new ContentPlayManager(app, webView);
        ContentPlayJavascriptInterface nativeApp = new ContentPlayJavascriptInterface(manager);
        // The viewing-history link holds a space, as a page may write it; the WebView has a cookie for its host.
        String seen = url("/seen a").replace("127.0.0.1", "localhost");
        // The cookie is stored under the "localhost" form of the link, the same string passed in
        // the playlist, and the "/seen seen=1" hit shows it was sent with the request.
        CookieManager.getInstance().setCookie(seen, "seen=1");
        nativeApp.init("{\"ninshouKeyUpdUrl\":\"" + url("/key") + "\",\"playlist\":[{\"url\":\"" + url("/a.wav")
                + "\",\"title\":\"第1回\",\"album\":\"講座\",\"contentKakuninRirekiAddUrl\":\"" + seen + "\"}]}");
        waitFor(() -> scripts.contains("javascript:mypageApp.content.canPlay()")
                && scripts.contains("javascript:mypageApp.content.play()")
                && scripts.contains("javascript:mypageApp.content.ended()"));
        // A null cookie means the audio request carried no Cookie header.
        assertTrue(hits.contains("/a.wav null"));
        waitFor(() -> hits.contains("/seen seen=1"));
        assertTrue(scripts.stream().anyMatch(s -> s.startsWith("javascript:mypageApp.content.sync(")));
        // Clearing matters because play() was already recorded by the first run; without it the
        // next wait could pass on stale scripts.
        scripts.clear();
        nativeApp.setPlaybackRate(1.5f);
        nativeApp.repeatOne();
        nativeApp.play();
        waitFor(() -> scripts.contains("javascript:mypageApp.content.rateChange(1.5)")
                && scripts.contains("javascript:mypageApp.content.setLoop(true)")
                && scripts.contains("javascript:mypageApp.content.play()"));
        manager.stop();
    }

    @Test
    public void aPlayerWhoseServiceRefusesItStopsQuietly() {
        // The controller cannot bind to ContentPlayService: its future fails.
        shadowOf(app).declareActionUnbindable("androidx.media3.session.MediaSessionService");
        // No WebView is given; this test checks no scripts.
        ContentPlayManager manager = new ContentPlayManager(app, null);
        new ContentPlayJavascriptInterface(manager).init("{\"ninshouKeyUpdUrl\":\"" + url("/key") + "\",\"playlist\":[{\"url\":\""
                + url("/a.wav") + "\",\"title\":\"第1回\",\"album\":\"講座\",\"contentKakuninRirekiAddUrl\":\"" + url("/seen") + "\"}]}");
        // One second of main-looper time lets the failed bind be handled before stopping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        manager.stop();
        // A second stop after the first must not throw.
        manager.stop();
    }

    @Test
    public void keyRefreshUrlIsFetchedWithThePageCookiesByPeriodicWork() throws Exception {
        CookieManager.getInstance().setCookie(url("/key"), "ninshou=abc");
        ContentPlayManager manager = new ContentPlayManager(app, null);
        manager.sendPeriodicWorkRequest(url("/key"));
        waitFor(() -> hits.contains("/key ninshou=abc"));
        WorkManager workManager = WorkManager.getInstance(app);
        // Both get() calls block: the first on the future of WorkInfos, the second takes the first
        // entry of the unique work.
        WorkInfo work = workManager.getWorkInfosForUniqueWork("NINSHOU_KEY_UPD_WORKER").get().get(0);
        assertTrue(work.getTags().contains("NINSHOU_KEY_UPD_WORKER"));
        manager.stop();
        waitFor(() -> cancelled(workManager));
    }

    private boolean cancelled(WorkManager workManager) {
        // Checked exceptions from the future become AssertionError so the check fits a
        // BooleanSupplier.
        try {
            return workManager.getWorkInfosForUniqueWork("NINSHOU_KEY_UPD_WORKER").get().get(0).getState()
                    == WorkInfo.State.CANCELLED;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static void waitFor(BooleanSupplier done) {
        // Up to 200 rounds, each advancing the main looper 50 ms and sleeping 25 ms of real time
        // so server and worker threads progress; about 5 s real time before "timed out".
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** A mono 16-bit PCM WAV of the given length in samples (silence). */
    public static byte[] wav(int sampleRate, int samples) {
        // The header is 44 bytes plus 2 per sample; for 4000 samples the buffer is 8044 bytes, the
        // RIFF size 8038 (total minus 8), the byte rate sampleRate*2 and block align 2 for mono
        // 16-bit; the zero-filled buffer makes the data silence.
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(sampleRate).putInt(sampleRate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(samples * 2);
        return b.array();
    }
}
