/*
 * Gives fragments a common base: it inflates layoutResId, hands the view to setupView, and
 * supplies shared helpers for a loading HUD, server error handling, logout, and file download and
 * opening. The HUD is built on the BaseActivity captured in onCreate and hidden on pause, stop and
 * destroy. handleRequestError turns a JSON error body into a maintenance redirect, an update
 * prompt or an error dialog. Its dialog may carry a LogoutRunnable that ends in logoutAndRestart.
 * downloadFile and openFile apply the same shortening rule to long file names, so a saved file can
 * be found again by that name.
 */
package db;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import app.dialogs.DismissAction;

import kotlin.text.StringsKt;

import com.kaopiz.kprogresshud.KProgressHUD;

import app.media.MediaHelper;

import app.account.AccountSession;

import java.io.File;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLHandshakeException;

import jp.ptsc.mypage.R;

import app.common.AppLogger;
import app.common.ErrorReporter;

import q3.DownloadSpec;
import q3.DownloadTask;

import r3.DownloadCore;


import t3.RetryListener;
import app.json.JsonParser;

import u3.DownloadQueue;
import u3.DownloadTaskRunner;


import vn.com.calsazo.androidapp.model.BaseResponse;
import vn.com.calsazo.androidapp.model.OperationDTO;
import vn.com.calsazo.androidapp.ui.ErrorNetworkActivity;
import vn.com.calsazo.androidapp.ui.InitMainAccountActivity;

public abstract class BaseFragment extends Fragment {
    public static long lastActionTime;
    public static final int DEFAULT_VALUE;
    public final int layoutResId;
    public BaseActivity baseActivity;
    /**
     * Built on the first showLoading and kept; hideLoading dismisses it but never clears the
     * field.
     */
    public KProgressHUD loadingDialog;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Returns the text from the last dot to the end, dot included, or an empty string when there
     * is no dot. Example: "a.pdf" splits to ["", "a", ".", "p", "d", "f", ""]. Scanning from the
     * end finds "." at entry 2, so substring(1) gives ".pdf".
     */
    public static String getFileExtension(String str) {
        ErrorReporter.checkParameterIsNotNull(str, "file");
        String str2 = "";
        // Splitting on "" gives a leading empty entry, so entry i is character i - 1
        List parts = StringsKt.split(str, new String[]{""}, false, 0);
        for (int lastIndex = parts.size() - 1; -1 < lastIndex; lastIndex--) {
            if (ErrorReporter.areEqual(parts.get(lastIndex), ".")) {
                String substring = str.substring(lastIndex - 1, str.length());
                ErrorReporter.checkExpressionValueIsNotNull(substring, "this as java.lang.String…ing(startIndex, endIndex)");
                str2 = substring;
                break;
            }
        }
        AppLogger.debug("Type File: ".concat(str2));
        return str2;
    }

    public abstract void initLayout();

    public abstract void setupView(View view);

    public BaseFragment(int i) {
        this.layoutResId = i;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Whatever getActivity() returns must be a BaseActivity or null, or this cast throws; showLoading
        // later builds its dialog on this field.
        this.baseActivity = (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ErrorReporter.checkParameterIsNotNull(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(this.layoutResId, viewGroup, false);
    }

    @Override
    public void onDestroy() {
        // onPause, onStop and onDestroy each hide the HUD so it is not left showing once the
        // fragment leaves the screen.
        hideLoading();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        hideLoading();
        super.onPause();
    }

    @Override
    public void onStop() {
        hideLoading();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ErrorReporter.checkParameterIsNotNull(view, "view");
        setupView(view);
    }

    /**
     * str is a JSON body, and z decides whether closing the error dialog logs the user out. Checks
     * run in order: maintenance, then a version warning, then a forced update, then a plain error.
     */
    public final void handleRequestError(String str, AccountSession accountSession, boolean z) {
        String str3 = "";
        ErrorReporter.checkParameterIsNotNull(str, "msg");
        ErrorReporter.checkParameterIsNotNull(accountSession, "userCtrl");
        try {
            BaseResponse baseResponse = JsonParser.fromJson(BaseResponse.class, str);
            String str2 = baseResponse.getErrorMessage();
            if (str2 == null) {
                str2 = "";
            }
            OperationDTO operation = baseResponse.getOperation();
            // A missing operation block falls back to a new OperationDTO, so the field checks
            // below still run, driven by its default values.
            if (operation == null) {
                operation = new OperationDTO();
            }
            // Maintenance opens ErrorNetworkActivity with bundle_data 2 and finishes this
            // activity, and the return skips every dialog.
            if (operation.getMaintenance() == 1) {
                new ErrorNetworkActivity();
                Intent intent = new Intent(getActivity(), ErrorNetworkActivity.class);
                intent.putExtra("bundle_data", 2);
                Context context = getActivity();
                if (context != null) {
                    context.startActivity(intent);
                }
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return;
            }
            int versionUp = operation.getVersionUp();
            MediaHelper mediaHelper = MediaHelper.decoderFactory;
            // versionUp 0 with versionWarn 1 shows only a message, and nothing at all when the
            // session's warning flag is set. Any response with versionUp 1 reaches the next branch
            // whatever versionWarn holds.
            if (versionUp == 0 && operation.getVersionWarn() == 1) {
                if (!accountSession.isWarningFlagSet()) {
                    mediaHelper.showMessageDialog(getContext(), str2);
                }
            } else if (operation.getVersionUp() == 1) {
                mediaHelper.showConfirmDialog(getContext(), str2, new DismissAction(0, this));
            } else if (z) {
                showErrorDialog(new LogoutRunnable(this, accountSession, 0), str2);
            } else {
                showErrorDialog(null, str2);
            }
        } catch (Exception e) {
            // Reached by any exception from parsing or from the branches above. The message is
            // error_other, or an empty string when there is no context or resources, and z still
            // attaches a logout.
            e.printStackTrace();
            Context context = getContext();
            if (context != null) {
                Resources resources = context.getResources();
                if (resources != null) {
                    String string = resources.getString(R.string.error_other);
                    if (string != null) {
                        str3 = string;
                    }
                }
            }
            showErrorDialog(z ? new LogoutRunnable(this, accountSession, 1) : null, str3);
        }
    }

    /**
     * Each getActivity call is null-checked, so a detached fragment still saves the theme but
     * starts and finishes nothing.
     */
    public final void logoutAndRestart(AccountSession accountSession) {
        String themeForSightColor = AccountSession.themeForSightColor("0");
        accountSession.preferenceStore.saveToken("save_theme", themeForSightColor);
        Intent intent = new Intent(getActivity(), InitMainAccountActivity.class);
        new InitMainAccountActivity();
        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so if InitMainAccountActivity is already in
        // the task, the activities above it are cleared.
        intent.setFlags(67108864);
        intent.putExtra("bundle_data", 1);
        Context context = getActivity();
        if (context != null) {
            context.startActivity(intent);
        }
        Activity activity = getActivity();
        if (activity != null) {
            // overridePendingTransition must follow startActivity to apply to this transition.
            activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
        Activity activity2 = getActivity();
        if (activity2 != null) {
            activity2.finish();
        }
    }

    /**
     * Does nothing until showLoading has built the HUD.
     */
    public final void hideLoading() {
        KProgressHUD hud = this.loadingDialog;
        if (hud != null && hud.a()) {
            Context context = hud.e;
            // The stored Context is cast to Activity, so the HUD must have been built on one. The
            // dismiss is skipped while that activity is finishing.
            if (context != null && !((Activity) context).isFinishing()) {
                Dialog dialog = hud.a;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            KProgressHUD current = this.loadingDialog;
            AppLogger.debug("Hide loading---" + (current != null && current.a()));
        }
    }

    /**
     * Does nothing when getContext() is null. Failures while queuing or submitting are only printed, so the
     * caller sees no exception.
     */
    public final void downloadFile(String str, AccountSession accountSession, String str2, RetryListener retryListener) {
        ErrorReporter.checkParameterIsNotNull(str, "url");
        if (getContext() != null) {
            AppLogger.debug("Download: " + str);
            String downloadDirectory = getDownloadDirectory();
            // Names over 50 characters are replaced; for example, a long "...report.pdf" becomes
            // "File.pdf", the name openFile looks for.
            if (str2.length() > 50) {
                str2 = "File".concat(getFileExtension(str2));
            }
            DownloadSpec spec = new DownloadSpec(str, downloadDirectory, str2);
            String accessToken = accountSession.getAccessToken();
            // Each header maps to a list of values, and the list is created on first use. A value
            // is added only if it is absent, so the token and the version each appear once.
            List list = (List) spec.headerMap.get("X-PtSchool-API-Device-Token");
            if (list == null) {
                list = new ArrayList();
                spec.headerMap.put("X-PtSchool-API-Device-Token", list);
            }
            if (!list.contains(accessToken)) {
                list.add(accessToken);
            }
            List list2 = (List) spec.headerMap.get("X-PtSchool-API-Device-Version");
            if (list2 == null) {
                list2 = new ArrayList();
                spec.headerMap.put("X-PtSchool-API-Device-Version", list2);
            }
            if (!list2.contains("Android 1.6.0")) {
                list2.add("Android 1.6.0");
            }
            DownloadTask task = new DownloadTask(spec);
            task.listener = retryListener;
            // Lazily creates the shared download queue
            if (DownloadQueue.instance == null) {
                synchronized (DownloadQueue.class) {
                    // The second null check, done under the class lock, stops two threads that
                    // both saw null from each creating a queue.
                    if (DownloadQueue.instance == null) {
                        DownloadQueue.instance = new DownloadQueue();
                    }
                }
            }
            DownloadQueue queue = DownloadQueue.instance;
            queue.getClass();
            try {
                // A failure to record the task is only printed, and submission below still goes
                // ahead.
                queue.currentRequests.add(task);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Each task gets the next number from the queue's counter before submission.
                // Priority 4 goes to the immediate executor and any other priority to the default
                // one.
                task.sequenceNumber = queue.sequenceGenerator.incrementAndGet();
                (task.priority == 4 ? DownloadCore.getInstance().executors.immediateExecutor : DownloadCore.getInstance().executors.defaultExecutor).submit(new DownloadTaskRunner(task));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    public final String getDownloadDirectory() {
        StringBuilder sb = new StringBuilder();
        Context p = getContext();
        String str = null;
        // Without a context or external storage, str stays null and is passed to appendTwoStrings
        // as null.
        File externalFilesDir = p != null ? p.getExternalFilesDir(null) : null;
        if (externalFilesDir != null) {
            str = externalFilesDir.getAbsolutePath();
        }
        String sb2 = android.support.v4.media.MediaHelpers.appendTwoStrings(sb, str, "/AppDownloads/");
        File file = new File(sb2);
        if (!file.exists()) {
            // mkdir creates only the last level, which suffices because getExternalFilesDir
            // creates its directory before returning it.
            file.mkdir();
        }
        // File drops the trailing separator, so the result ends in "/AppDownloads" without a
        // slash.
        String file2 = file.toString();
        ErrorReporter.checkExpressionValueIsNotNull(file2, "directory.toString()");
        return file2;
    }

    public final void openFile(String str, String str2) {
        ErrorReporter.checkParameterIsNotNull(str, "path");
        ErrorReporter.checkParameterIsNotNull(str2, "fileName");
        // Uses the same 50-character rule as downloadFile, so a long name maps to the same "File"
        // plus extension name it was saved under.
        if (str2.length() > 50) {
            str2 = "File".concat(getFileExtension(str2));
        }
        Context p = getContext();
        if (p != null) {
            Intent intent = new Intent("android.intent.action.VIEW");
            // This authority must match a FileProvider declared in the manifest, or getUriForFile
            // throws.
            String str3 = p.getApplicationContext().getPackageName() + ".provider";
            File file = new File(android.support.v4.media.MediaHelpers.concatStrings(str, str2));
            String canonicalPath;
            try {
                canonicalPath = file.getCanonicalPath();
            } catch (IOException e) {
                // An IOException from resolving the path becomes an unchecked
                // IllegalArgumentException, so callers need no checked-exception handling.
                throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
            }
            // getUriForFile picks the configured root with the longest path that contains the file
            // and throws IllegalArgumentException when there is none.
            Uri uri = FileProvider.getUriForFile(p, str3, file);
            intent.setDataAndType(uri, "*/*");
            intent.addCategory("android.intent.category.BROWSABLE");
            // 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the
            // content URI.
            intent.addFlags(1);
            Context context = getActivity();
            if (context != null) {
                context.startActivity(intent);
            }
        }
    }

    /**
     * The message depends on the exception type: timeouts and SSL handshake failures get
     * error_timeout, and everything else gets error_other. UnknownHostException shows no dialog at
     * all, though the HUD is still hidden.
     */
    public void handleThrowable(Throwable th) {
        ErrorReporter.checkParameterIsNotNull(th, "throwable");
        hideLoading();
        th.getMessage();
        // getString needs the fragment to be attached, otherwise it throws IllegalStateException.
        String w = getString(R.string.error_other);
        ErrorReporter.checkExpressionValueIsNotNull(w, "this.getString(R.string.error_other)");
        if (th instanceof TimeoutException || th instanceof SSLHandshakeException) {
            w = getString(R.string.error_timeout);
            ErrorReporter.checkExpressionValueIsNotNull(w, "this.getString(R.string.error_timeout)");
        }
        if (!(th instanceof UnknownHostException)) {
            MediaHelper.decoderFactory.showMessageDialog(getContext(), w);
        }
    }

    /**
     * runnable may be null, as handleRequestError passes for errors that should not log out; it is
     * handed to DismissAction with 1.
     */
    public void showErrorDialog(Runnable runnable, String str) {
        hideLoading();
        MediaHelper.decoderFactory.showConfirmDialog(getContext(), str, new DismissAction(1, runnable));
    }

    /**
     * The HUD is built once, on baseActivity, so this needs onCreate to have run. Its Dialog is
     * made non-cancelable, and later calls reuse the same HUD.
     */
    public final void showLoading() {
        if (this.loadingDialog == null) {
            BaseActivity baseActivity2 = this.baseActivity;
            KProgressHUD hud = new KProgressHUD(baseActivity2);
            hud.b();
            Dialog dialog = hud.a;
            dialog.setCancelable(false);
            dialog.setOnCancelListener(null);
            hud.c = getResources().getColor(R.color.rgb_178_178_178);
            hud.f = 2;
            hud.b = 0.0f;
            this.loadingDialog = hud;
        }
        KProgressHUD current = this.loadingDialog;
        if (current != null && !current.a()) {
            KProgressHUD toShow = this.loadingDialog;
            if (toShow != null && !toShow.a()) {
                toShow.a.show();
            }
            KProgressHUD shown = this.loadingDialog;
            AppLogger.debug("Show loading---" + (shown != null && !shown.a()));
        }
    }
}
