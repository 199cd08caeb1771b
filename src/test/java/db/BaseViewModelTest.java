/*
 * Checks how BaseViewModel.subscribeWithCallback reports a Single's outcome to its Callback. A
 * Recorder logs each callback call as text, in order. run subscribes an empty subclass and idles
 * the main looper until loading ends, and each test compares the whole call sequence. In the cases
 * checked here, an HTTP error reaches onFailure with its status code and its body parsed as a
 * response, any other error reaches onError, and each outcome sits between loading true and
 * loading false.
 */
package db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import api.Callback;

import io.reactivex.Single;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.HttpException;
import retrofit2.Response;

import vn.com.calsazo.androidapp.model.BaseResponse;

/** How subscribeWithCallback hands a request's outcome to its Callback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseViewModelTest {

    /** Records the calls, in order. */
    static final class Recorder implements Callback {
        /**
         * Each callback appends one string, so a test can assert the exact order, for example
         * loading true, failure 403, loading false.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Hold the last response passed to onFailure and the last throwable passed to onError.
         */
        BaseResponse failure;
        Throwable error;

        @Override
        public void onSuccess(BaseResponse response) {
            calls.add("success");
        }

        @Override
        public void onFailure(BaseResponse response, int code) {
            failure = response;
            calls.add("failure " + code);
        }

        @Override
        public void onError(Throwable throwable) {
            error = throwable;
            calls.add("error");
        }

        @Override
        public void onLoading(boolean loading) {
            calls.add("loading " + loading);
        }
    }

    private static Recorder run(Single<BaseResponse> source) {
        Recorder recorder = new Recorder();
        // An empty anonymous subclass is enough, since subscribeWithCallback is the code being
        // checked.
        new BaseViewModel() { }.subscribeWithCallback(source, recorder);
        long end = System.currentTimeMillis() + 5000;
        // Idles the main looper until loading false arrives, which ends each expected sequence, or
        // until 5 s of wall-clock time pass; on a timeout it returns anyway, so the test's
        // sequence check shows what did arrive.
        while (!recorder.calls.contains("loading false") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return recorder;
    }

    private static HttpException httpError(int code, String body) {
        // Retrofit's Response.error wraps the status code and a JSON body, and HttpException
        // carries that response as a non-2xx reply would.
        return new HttpException(Response.error(code, ResponseBody.create(MediaType.get("application/json"), body)));
    }

    @Test
    public void httpErrorBodyReachesOnFailureWithItsCode() {
        Recorder recorder = run(Single.error(httpError(403, "{\"error_message\":\"閲覧できません\",\"operation\":{\"psmaintenance_flg\":1}}")));

        assertEquals(List.of("loading true", "failure 403", "loading false"), recorder.calls);
        assertEquals("閲覧できません", recorder.failure.getErrorMessage());
        // The operation block's psmaintenance_flg of 1 is read back through getMaintenance.
        assertEquals(1, recorder.failure.getOperation().getMaintenance());
    }

    @Test
    public void errorBodyThatIsNotJsonGivesAnEmptyResponse() {
        Recorder recorder = run(Single.error(httpError(502, "<html>Bad Gateway</html>")));

        assertEquals(List.of("loading true", "failure 502", "loading false"), recorder.calls);
        // An HTML body cannot be parsed as JSON, yet onFailure still receives a non-null response,
        // with no error message.
        assertNull(recorder.failure.getErrorMessage());
    }

    @Test
    public void otherErrorsReachOnError() {
        Recorder recorder = run(Single.error(new IOException("no route")));

        assertEquals(List.of("loading true", "error", "loading false"), recorder.calls);
        assertTrue(recorder.error instanceof IOException);
    }
}
