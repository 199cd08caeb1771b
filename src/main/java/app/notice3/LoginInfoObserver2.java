/*
 * Receives the values of AccountListFragment's four LiveEvents, and the caseId fixed at
 * construction decides how each value is read. Case 0 refills the list from a LoginInfoResponse,
 * and case 1 switches the session to the entry matching selectedTsuchId. Case 2 applies a finished
 * removal to accountList, the session and the toolbar colors. Every other id parses a server error
 * JSON string and chooses between a maintenance screen, a version dialog and a plain error dialog.
 * The fragment's fields are read and written directly.
 */
package app.notice3;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Iterator;

import jp.ptsc.mypage.R;

import adapters.AccountAdapter;
import app.media.MediaHelper;
import db.BaseActivity;
import app.common.ErrorReporter;
import app.dialogs.ErrorDialogAction;
import app.json.JsonParser;
import app.notice2.AccountViewModel;
import androidx.core.content.ContextCompat;

import vn.com.calsazo.androidapp.model.AccountDTO;
import vn.com.calsazo.androidapp.model.BaseResponse;
import vn.com.calsazo.androidapp.model.LoginInfoResponse;
import vn.com.calsazo.androidapp.model.OperationDTO;
import vn.com.calsazo.androidapp.ui.ErrorNetworkActivity;
import vn.com.calsazo.androidapp.view.TextButtonView;

public final class LoginInfoObserver2 implements Observer {
    public final int caseId;
    public final AccountListFragment owner;

    public LoginInfoObserver2(AccountListFragment accountListFragment, int caseId) {
        this.caseId = caseId;
        this.owner = accountListFragment;
    }

    @Override
    public final void onChanged(Object value) {
        int caseId = this.caseId;
        AccountListFragment accountListFragment = this.owner;
        switch (caseId) {
            case 0: {
                LoginInfoResponse loginInfoResponse = (LoginInfoResponse) value;
                int defaultId = AccountListFragment.DEFAULT_ID;
                ErrorReporter.checkNotNullParameter(accountListFragment, "this$0");
                ErrorReporter.checkNotNullExpressionValue(loginInfoResponse, "data");
                accountListFragment.setAccounts(loginInfoResponse);
                return;
            }
            case 1: {
                LoginInfoResponse loginInfoResponse2 = (LoginInfoResponse) value;
                int defaultId = AccountListFragment.DEFAULT_ID;
                ErrorReporter.checkNotNullParameter(accountListFragment, "this$0");
                // Only the first entry whose tsuchId equals selectedTsuchId is used. With
                // selectedTsuchId at -1, or with no match, nothing is saved and no navigation
                // happens.
                Iterator<AccountDTO> iterator = loginInfoResponse2.getLogins().iterator();
                while (iterator.hasNext()) {
                    AccountDTO next = iterator.next();
                    if (next.getTsuchId() == accountListFragment.selectedTsuchId && accountListFragment.selectedTsuchId != -1) {
                        // The matched entry becomes the session account before navigate is called,
                        // so the aggregator receives the updated session.
                        accountListFragment.getUserCtrl().saveAccount(next);
                        accountListFragment.getFragmentAggregator().navigate(null, accountListFragment.getUserCtrl());
                        break;
                    }
                }
                return;
            }
            case 2: {
                BaseResponse baseResponse = (BaseResponse) value;
                int defaultId = AccountListFragment.DEFAULT_ID;
                ErrorReporter.checkNotNullParameter(accountListFragment, "this$0");
                ArrayList<AccountDTO> arrayList = accountListFragment.accountList;
                // ArrayList.remove(int) removes by position, so removeIndex must be a valid index
                // or an IndexOutOfBoundsException is thrown.
                arrayList.remove(accountListFragment.removeIndex);
                // Removing the last account clears the session and goes to login step 2; nothing
                // below runs.
                if (arrayList.isEmpty()) {
                    accountListFragment.getUserCtrl().clearSession();
                    accountListFragment.getFragmentAggregator().showLoginStep(2, null);
                    return;
                }
                // toolbarPending means the removed account was the current one, so the session is
                // cleared and the flag is reset.
                if (accountListFragment.toolbarPending) {
                    accountListFragment.getUserCtrl().clearSession();
                    accountListFragment.toolbarPending = false;
                    // The restyle runs only while two or more accounts remain. Example: A
                    // (current), B, C with A removed leaves B, C and restyles; A, B with A removed
                    // leaves B and skips the restyle.
                    if (arrayList.size() > 1) {
                        ImageView imageView = (ImageView) accountListFragment.findViewCached(R.id.btnLeftToolbar);
                        if (imageView != null) {
                            // 4 is View.INVISIBLE, which hides the button but keeps its space in
                            // the toolbar layout.
                            imageView.setVisibility(4);
                        }
                        BaseActivity baseActivity = accountListFragment.baseActivity;
                        if (baseActivity != null) {
                            // The saved theme is applied before the colors are read back from the
                            // theme attributes below.
                            baseActivity.applyAppStyle(accountListFragment.getUserCtrl().getSavedThemeResId());
                        }
                        Context context = accountListFragment.getContext();
                        if (context != null) {
                            View view = (RelativeLayout) accountListFragment.findViewCached(R.id.scToolbar);
                            if (view != null) {
                                // resolveThemeColor turns a theme attribute into a resource id
                                // that ContextCompat then loads. For the add button, the same kind
                                // of id is loaded as a drawable instead of a color.
                                int color = ErrorReporter.resolveThemeColor(context, R.attr.main_color);
                                view.setBackgroundColor(ContextCompat.getColor(context, color));
                            }
                            TextView textView = (TextView) accountListFragment.findViewCached(R.id.tvTitleToolbar);
                            if (textView != null) {
                                int color2 = ErrorReporter.resolveThemeColor(context, R.attr.text_color);
                                textView.setTextColor(ContextCompat.getColor(context, color2));
                            }
                            View view2 = (TextButtonView) accountListFragment.findViewCached(R.id.btnLoginAddition);
                            if (view2 != null) {
                                int color3 = ErrorReporter.resolveThemeColor(context, R.attr.main_button_bg);
                                view2.setBackground(ContextCompat.getDrawable(context, color3));
                            }
                        }
                    }
                }
                // With exactly one account left, its id goes into selectedTsuchId so that case 1
                // can match it, and its login info is requested.
                if (arrayList.size() == 1) {
                    int tsuchId = arrayList.get(0).getTsuchId();
                    accountListFragment.selectedTsuchId = tsuchId;
                    AccountViewModel accountViewModel = (AccountViewModel) accountListFragment.viewModel;
                    if (accountViewModel != null) {
                        AccountViewModel.loadLoginInfo$default(accountViewModel, tsuchId, false, false, 6);
                    }
                }
                AccountAdapter accountAdapter = accountListFragment.adapter;
                if (accountAdapter != null) {
                    // The adapter receives the shortened list in every outcome where accounts
                    // remain.
                    accountAdapter.setItems(arrayList);
                    return;
                }
                return;
            }
            default: {
                // Here the value is the raw server error body as a JSON string.
                String message = (String) value;
                int defaultId = AccountListFragment.DEFAULT_ID;
                String errorText = "";
                ErrorReporter.checkNotNullParameter(accountListFragment, "this$0");
                try {
                    ErrorReporter.checkNotNullExpressionValue(message, "msg");
                    BaseResponse baseResponse2 = (BaseResponse) JsonParser.fromJson(BaseResponse.class, message);
                    String errorMessage = baseResponse2.getErrorMessage();
                    // Missing parts become an empty message and a default OperationDTO, so the
                    // checks below never see null.
                    if (errorMessage == null) {
                        errorMessage = "";
                    }
                    OperationDTO operation = baseResponse2.getOperation();
                    if (operation == null) {
                        operation = new OperationDTO();
                    }
                    // Maintenance is checked first and wins over the version flags. Example:
                    // maintenance 1 with versionUp 1 opens ErrorNetworkActivity with bundle_data 2
                    // and finishes this activity.
                    if (operation.getMaintenance() == 1) {
                        new ErrorNetworkActivity();
                        Intent intent = new Intent(accountListFragment.getActivity(), ErrorNetworkActivity.class);
                        intent.putExtra("bundle_data", 2);
                        Context context2 = accountListFragment.getActivity();
                        if (context2 != null) {
                            context2.startActivity(intent);
                        }
                        Activity activity = accountListFragment.getActivity();
                        if (activity != null) {
                            activity.finish();
                            return;
                        }
                        return;
                    }
                    MediaHelper alertHelper = MediaHelper.decoderFactory;
                    // versionUp 0 with versionWarn 1 is a warning. It is shown as a message dialog
                    // unless the session's warning flag is already set, and is otherwise dropped.
                    if (operation.getVersionUp() == 0 && operation.getVersionWarn() == 1) {
                        if (!accountListFragment.getUserCtrl().isWarningFlagSet()) {
                            alertHelper.showMessageDialog(accountListFragment.getContext(), errorMessage);
                            return;
                        }
                        return;
                    }
                    // versionUp 1 shows a confirm dialog whose action is DismissAction kind 3.
                    if (operation.getVersionUp() == 1) {
                        alertHelper.showConfirmDialog(accountListFragment.getContext(), errorMessage, new app.dialogs.DismissAction(3, accountListFragment));
                        return;
                    }
                    // Any other combination shows the message in the fragment's error dialog.
                    accountListFragment.showErrorDialog(new ErrorDialogAction(2), errorMessage);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    Context context4 = accountListFragment.getContext();
                    if (context4 != null) {
                        Resources resources = context4.getResources();
                        if (resources != null) {
                            String string = resources.getString(R.string.error_other);
                            if (string != null) {
                                errorText = string;
                            }
                        }
                    }
                    accountListFragment.showErrorDialog(new ErrorDialogAction(3), errorText);
                    return;
                }
            }
        }
    }
}
