/*
 * Routes button clicks on several screens to validation and background work. The password screens
 * share a 500 ms debounce on the static BaseFragment.lastActionTime and check that every required
 * field has text. They then either hand a task to DateUtils.execute with the fragment's base
 * activity and aggregator, or show an input-error dialog through MediaHelper. The chat branch
 * sends a non-blank message with an optional recipient. The connection-error branch shows loading
 * and retries after one second.
 */
package app.notice3;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.widget.Spinner;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import db.BaseActivity;
import db.BaseFragment;
import app.media.MediaHelper;
import kotlin.jvm.internal.Ref;
import app.navigation.FragmentAggregator;
import app.timing.MultiTaskRunnable;
import app.toolbar.ToolbarCallback;
import app.util.DateUtils;

import jp.ptsc.mypage.R;

import vn.com.calsazo.androidapp.view.FieldChatEditText;
import vn.com.calsazo.androidapp.view.FieldLoginEditText;

/**
 * One listener class serves several screens. mode picks the branch, and target must have the
 * matching type: 0 ChangePasswordFragment, 1 ChatFragment, 2 ConnectionErrorFragment, 3
 * ResetPasswordFragment, and any other value a ToolbarCallback. A mismatched pair throws
 * ClassCastException on the first click.
 */
public final class ClickDispatcher implements View.OnClickListener {

    // Selects which screen's click this listener handles.
    public final int mode;
    public final Object target;

    public ClickDispatcher(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public void onClick(View view) {
        Context context;
        Resources resources;
        MediaHelper helper = MediaHelper.decoderFactory;
        int i = this.mode;
        Object obj = this.target;
        int i2 = 0;
        // i3 starts at 1 and serves as an invalid-input flag in mode 0; it drops to 0 only when
        // all three password fields hold text. i2 is the mode passed to ChangePasswordTask.
        int i3 = 1;
        switch (i) {
            case 0:
                ChangePasswordFragment changePasswordFragment = (ChangePasswordFragment) obj;
                int i4 = ChangePasswordFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(changePasswordFragment, "this$0");
                // Ignore clicks within 500 ms of the last handled action.
                if (System.currentTimeMillis() - BaseFragment.lastActionTime > 500) {
                    // The timestamp is stored before validation, so a rejected click still blocks
                    // the next one. For example, a rejected click at t=1000 makes a second click
                    // at t=1300 a no-op, since 300 is not above 500. The field is static, so
                    // clicks on other screens share this window.
                    BaseFragment.lastActionTime = System.currentTimeMillis();
                    CharSequence text = ((FieldLoginEditText) changePasswordFragment.getCachedView(R.id.edtCurrentPass)).getText();
                    // The checks run in order: current, new, then confirm. For example, current
                    // "abc" with an empty new field stops the chain, leaves i3 at 1 and shows the
                    // error dialog.
                    if (!(text == null || text.length() == 0)) {
                        CharSequence text2 = ((FieldLoginEditText) changePasswordFragment.getCachedView(R.id.edtNewPass)).getText();
                        if (!(text2 == null || text2.length() == 0)) {
                            CharSequence text3 = ((FieldLoginEditText) changePasswordFragment.getCachedView(R.id.edtConfirmNewPass)).getText();
                            if (!(text3 == null || text3.length() == 0)) {
                                i3 = 0;
                            }
                        }
                    }
                    if (i3 == 0) {
                        BaseActivity baseActivity = changePasswordFragment.baseActivity;
                        FragmentAggregator fragmentAggregator = changePasswordFragment.fragmentAggregator;
                        if (fragmentAggregator != null) {
                            // ChangePasswordTask mode 0 reads the same three fields again when it
                            // runs, so the texts are read once to validate and once to send.
                            DateUtils.execute(baseActivity, fragmentAggregator, new ChangePasswordTask(changePasswordFragment, i2));
                            return;
                        }
                        // Reaching here means fragmentAggregator was never set, and Kotlin's
                        // lateinit error is thrown; the throw null after it is unreachable.
                        Intrinsics.throwUninitializedPropertyAccessException("fragmentAggregator");
                        throw null;
                    }
                    // When the fragment is detached, getContext() is null and the message argument
                    // passed to showMessageDialog is null.
                    helper.showMessageDialog(changePasswordFragment.getContext(), ((context = changePasswordFragment.getContext()) == null || (resources = context.getResources()) == null) ? null : resources.getString(R.string.error_input_change_password));
                    return;
                }
                return;
            case 1:
                ChatFragment chatFragment = (ChatFragment) obj;
                int i5 = ChatFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                String message = String.valueOf(((FieldChatEditText) chatFragment.getCachedView(R.id.edtChat)).getText());
                // The keyboard is hidden before validation, so it closes even when nothing is
                // sent.
                chatFragment.hideKeyboard();
                // Both checks are needed: length > 0 rejects empty text, and the trim check
                // rejects whitespace-only text. For example, "   " has length 3 but trims to "",
                // so it falls through to clearing the field.
                if (message.length() > 0 && StringsKt.trim((CharSequence) message).toString().length() > 0) {
                    // Holds the chosen recipient, or null when none applies; it is passed as a Ref
                    // holder to the task below.
                    Ref.ObjectRef messageRequest = new Ref.ObjectRef();
                    // The recipient depends on the account's msgSoushinSk. With "1", the spinner
                    // selection is used only at positions above 0, so position 0 sends with no
                    // recipient. With "2", any position below recipients.size() is used. Any other
                    // value leaves the recipient null.
                    if (Intrinsics.areEqual(chatFragment.getUserCtrl().getAccount().getMsgSoushinSk(), "1")) {
                        if (((Spinner) chatFragment.getCachedView(R.id.recipient)).getSelectedItemPosition() > 0) {
                            messageRequest.element = chatFragment.recipients.get(((Spinner) chatFragment.getCachedView(R.id.recipient)).getSelectedItemPosition());
                        }
                    } else if (Intrinsics.areEqual(chatFragment.getUserCtrl().getAccount().getMsgSoushinSk(), "2") && chatFragment.recipients.size() > 0 && ((Spinner) chatFragment.getCachedView(R.id.recipient)).getSelectedItemPosition() < chatFragment.recipients.size()) {
                        messageRequest.element = chatFragment.recipients.get(((Spinner) chatFragment.getCachedView(R.id.recipient)).getSelectedItemPosition());
                    }
                    // MultiTaskRunnable mode 19 receives the untrimmed message together with the
                    // recipient holder.
                    DateUtils.execute(chatFragment.baseActivity, chatFragment.getFragmentAggregator(), new MultiTaskRunnable(chatFragment, message, messageRequest, 19));
                    return;
                }
                Editable text4 = ((FieldChatEditText) chatFragment.getCachedView(R.id.edtChat)).getText();
                if (text4 != null) {
                    text4.clear();
                    return;
                }
                return;
            case 2:
                ConnectionErrorFragment connectionErrorFragment = (ConnectionErrorFragment) obj;
                int i6 = ConnectionErrorFragment.defaultValue;
                Intrinsics.checkNotNullParameter(connectionErrorFragment, "this$0");
                // Loading shows at once, and DeferredTaskRunnable mode 22 runs about 1000 ms later
                // on a Handler bound to the calling thread's Looper, which for a click is the main
                // thread.
                connectionErrorFragment.showLoading();
                new Handler().postDelayed(new tasks.DeferredTaskRunnable(22, connectionErrorFragment), 1000);
                return;
            case 3:
                ResetPasswordFragment noticeDetailFragment = (ResetPasswordFragment) obj;
                Intrinsics.checkNotNullParameter(noticeDetailFragment, "this$0");
                // Uses the same 500 ms debounce and shared timestamp as mode 0, with school id,
                // member id and email as the required fields.
                if (System.currentTimeMillis() - BaseFragment.lastActionTime > 500) {
                    BaseFragment.lastActionTime = System.currentTimeMillis();
                    CharSequence text5 = ((FieldLoginEditText) noticeDetailFragment.getCachedView(R.id.edtSchoolId)).getText();
                    if (!(text5 == null || text5.length() == 0)) {
                        CharSequence text6 = ((FieldLoginEditText) noticeDetailFragment.getCachedView(R.id.edtMemberId)).getText();
                        if (!(text6 == null || text6.length() == 0)) {
                            CharSequence text7 = ((FieldLoginEditText) noticeDetailFragment.getCachedView(R.id.edtEmail)).getText();
                            if (!(text7 == null || text7.length() == 0)) {
                                BaseActivity baseActivity2 = noticeDetailFragment.baseActivity;
                                FragmentAggregator fragmentAggregator2 = noticeDetailFragment.fragmentAggregator;
                                if (fragmentAggregator2 != null) {
                                    // Only when all three fields have text is DeferredTaskRunnable
                                    // mode 23 scheduled; any empty field falls through to the
                                    // reset-password error dialog below.
                                    DateUtils.execute(baseActivity2, fragmentAggregator2, new tasks.DeferredTaskRunnable(23, noticeDetailFragment));
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("fragmentAggregator");
                                    throw null;
                                }
                            }
                        }
                    }
                    helper.showMessageDialog(noticeDetailFragment.getContext(), ((context = noticeDetailFragment.getContext()) == null || (resources = context.getResources()) == null) ? null : resources.getString(R.string.error_input_reset_password));
                    return;
                }
                return;
            default:
                ToolbarCallback toolbarCallback = (ToolbarCallback) obj;
                // Applies the same 500 ms window on the shared timestamp, and a null callback is
                // skipped rather than dereferenced.
                if (System.currentTimeMillis() - BaseFragment.lastActionTime > 500 && toolbarCallback != null) {
                    toolbarCallback.onRetry();
                    return;
                }
                return;
        }
    }
}
