/*
 * Observer that turns one of the five view-model streams into screen actions, with the index
 * chosen by BaseFragment2 selecting the handling. Data and error replies both carry an operation
 * whose maintenance, versionUp and versionWarn flags decide between a maintenance screen, a
 * forced-update dialog, a one-time warning, or going on. The flag_warning preference, read back
 * through AccountSession.isWarningFlagSet, makes the warning show once until a reply with
 * versionWarn 0 clears it. Message, exception and loading values go to a confirm dialog,
 * handleThrowable, or the loading indicator.
 */
package db;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import app.dialogs.DismissAction;
import androidx.lifecycle.Observer;

import app.account.PreferenceStore;
import app.json.JsonParser;
import app.media.MediaHelper;

import jp.ptsc.mypage.R;

import kotlin.jvm.internal.Intrinsics;

import vn.com.calsazo.androidapp.model.BaseResponse;
import vn.com.calsazo.androidapp.model.OperationDTO;
import vn.com.calsazo.androidapp.model.SingleLive;
import vn.com.calsazo.androidapp.ui.ErrorNetworkActivity;

public final class LiveDataObserver implements Observer {
    /**
     * Indices 0 to 3 have their own cases; any other, such as 4 for loading, reaches the default
     * branch and is cast to Boolean.
     */
    public final int index;
    public final BaseFragment2 fragment;

    public LiveDataObserver(BaseFragment2 fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // Every dialog in this observer is shown through this MediaHelper instance.
        MediaHelper mediaHelper = MediaHelper.decoderFactory;
        BaseFragment2 fragment = this.fragment;

        switch (index) {
            case 0: {
                // Index 0 expects a SingleLive; any other value type throws ClassCastException
                // here.
                SingleLive live = (SingleLive) value;

                OperationDTO operation = live.getData().getOperation();
                // versionWarn 0 clears flag_warning, so a later reply with versionWarn 1 shows its
                // warning again.
                boolean isVersionWarnEqual0 = operation != null && operation.getVersionWarn() == 0;
                if (isVersionWarnEqual0) {
                    PreferenceStore prefs = fragment.getUserCtrl().preferenceStore;
                    prefs.prefs.edit().putBoolean("flag_warning", false).apply();
                }

                OperationDTO operation2 = live.getData().getOperation();
                boolean isMaintenanceEqual1 = operation2 != null && operation2.getMaintenance() == 1;
                // Maintenance takes precedence over the version flags: the error screen opens, the
                // host finishes, and the reply's runnable never runs.
                if (isMaintenanceEqual1) {
                    new ErrorNetworkActivity();
                    Intent intent = new Intent(fragment.getActivity(), ErrorNetworkActivity.class);
                    intent.putExtra("bundle_data", 2);
                    Context ctx = fragment.getActivity();
                    if (ctx != null) {
                        ctx.startActivity(intent);
                    }
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                } else {
                    OperationDTO operation3 = live.getData().getOperation();
                    boolean isVersionUpEqual0 = operation3 != null && operation3.getVersionUp() == 0;
                    // Example: versionUp 0 and versionWarn 1 with the flag unset sets the flag,
                    // shows the warning and returns; with the flag already set, control falls
                    // through and, since versionUp is 0, the runnable runs directly.
                    if (isVersionUpEqual0) {
                        OperationDTO operation4 = live.getData().getOperation();
                        boolean isVersionWarnEqual1 = operation4 != null && operation4.getVersionWarn() == 1;
                        if (isVersionWarnEqual1 && !fragment.getUserCtrl().isWarningFlagSet()) {
                            PreferenceStore prefs2 = fragment.getUserCtrl().preferenceStore;
                            prefs2.prefs.edit().putBoolean("flag_warning", true).apply();
                            // The reply's error path may show its message first: this dialog is then skipped,
                            // and the start goes on under that one.
                            boolean shownAlready = MediaHelper.activeDialog != null && MediaHelper.activeDialog.isShowing();
                            mediaHelper.showConfirmDialog(fragment.getContext(), live.getData().getErrorMessage(), new DismissAction(2, live));
                            if (shownAlready) {
                                live.getRunnable().run();
                            }
                            return;
                        }
                    }
                    OperationDTO operation5 = live.getData().getOperation();
                    boolean isVersionUpEqual1 = operation5 != null && operation5.getVersionUp() == 1;
                    // versionUp 1 shows a forced-update dialog whose dismissal opens the store and
                    // finishes the host, so the runnable is not run.
                    if (isVersionUpEqual1) {
                        mediaHelper.showConfirmDialog(fragment.getContext(), live.getData().getErrorMessage(), new DialogCallback(fragment, 1));
                    } else {
                        // No operation, or any flag combination not handled above, goes straight
                        // on with the reply's runnable.
                        live.getRunnable().run();
                    }
                }
                return;
            }
            case 1: {
                // Index 1 carries the error reply as JSON text, to be parsed here.
                String errMsg = (String) value;
                try {
                    // Any exception from parsing or the handling below is caught and replaced by
                    // the generic error_other dialog with dismiss kind 0.
                    BaseResponse resp = JsonParser.fromJson(BaseResponse.class, errMsg);

                    String errorMsg = resp.getErrorMessage();
                    if (errorMsg == null) errorMsg = "";

                    OperationDTO operation = resp.getOperation();
                    // A reply without an operation is read through a fresh OperationDTO instead of
                    // failing on null.
                    if (operation == null) operation = new OperationDTO();

                    if (operation.getMaintenance() == 1) {
                        new ErrorNetworkActivity();
                        Intent i = new Intent(fragment.getActivity(), ErrorNetworkActivity.class);
                        i.putExtra("bundle_data", 2);
                        Context ctx = fragment.getActivity();
                        if (ctx != null) {
                            ctx.startActivity(i);
                        }
                        Activity a = fragment.getActivity();
                        if (a != null) {
                            a.finish();
                        }
                    } else {
                        int versionUpFlag = operation.getVersionUp();
                        int versionWarnFlag = operation.getVersionWarn();

                        if (versionUpFlag == 1) {
                            mediaHelper.showConfirmDialog(fragment.getContext(), errorMsg, new DialogCallback(fragment, 2));
                        } else if (versionUpFlag == 0 && versionWarnFlag == 1) {
                            // Unlike the data path, this warning does not set flag_warning, so it
                            // can show again on the next such error.
                            boolean notWarned = !fragment.getUserCtrl().isWarningFlagSet();
                            if (notWarned) {
                                mediaHelper.showMessageDialog(fragment.getContext(), errorMsg);
                            }
                        } else {
                            int codeError = resp.getCodeError();
                            // Example: codeError 503 or 403 gives a confirm dialog whose dismissal
                            // restarts at InitMainAccountActivity; 404 gives a plain message
                            // dialog.
                            boolean showAsConfirm = (codeError >= 500) || (codeError == 403);
                            if (showAsConfirm) {
                                mediaHelper.showConfirmDialog(fragment.getContext(), errorMsg, new DialogCallback(fragment, 0));
                            } else {
                                mediaHelper.showMessageDialog(fragment.getContext(), errorMsg);
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();

                    Resources res = null;
                    Context ctx = fragment.getContext();
                    if (ctx != null) {
                        res = ctx.getResources();
                    }

                    // The fallback stays an empty string when the fragment has no context or the
                    // resource lookup returns null.
                    String fallback = "";
                    if (res != null) {
                        String s = res.getString(R.string.error_other);
                        if (s != null) fallback = s;
                    }

                    mediaHelper.showConfirmDialog(
                            fragment.getContext(),
                            fallback,
                            new DialogCallback(fragment, 0)
                    );
                }
                return;
            }
            case 2: {
                String msg = (String) value;
                // Kind 3 has no case in DialogCallback, so dismissing a message dialog runs the
                // default branch, the same restart as kind 0.
                mediaHelper.showConfirmDialog(fragment.getContext(), msg, new DialogCallback(fragment, 3));
                return;
            }
            case 3: {
                Throwable t = (Throwable) value;
                fragment.handleThrowable(t);
                return;
            }
            default: {
                Boolean isLoading = (Boolean) value;
                // Comparing with Boolean.TRUE treats a null value as false, so null hides the
                // loading indicator.
                boolean loading = Intrinsics.areEqual(isLoading, Boolean.TRUE);
                if (loading) {
                    fragment.showLoading();
                } else {
                    fragment.hideLoading();
                }
                return;
            }
        }
    }
}
