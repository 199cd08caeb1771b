/*
 * One Observer class serves five LiveEvents of InitFragment, and caseId picks the branch and the
 * cast for the payload. Cases 0 and 1 take a LoginInfoResponse, case 2 a Throwable, case 3 a
 * String and any other id a Boolean. The login branches save the first account through the owner's
 * session and continue through its aggregator. The exception, error and success branches all call
 * navigateToMain.
 */
package app.notice3;

import java.util.ArrayList;

import androidx.lifecycle.Observer;
import vn.com.calsazo.androidapp.model.AccountDTO;
import vn.com.calsazo.androidapp.model.LoginInfoResponse;
import app.account.AccountSession;
import app.common.AppLogger;
import app.common.ErrorReporter;
import app.navigation.FragmentAggregator;
import app.notice2.AccountViewModel;

/**
 * Handles the login, error and success events of {@link InitFragment}, selected by case id.
 */
public final class ObserverCallback implements Observer {
    /**
     * Set from 0 to 4 by InitFragment.bindViewModel. An id that does not match its event makes the
     * cast in onChanged fail with a ClassCastException.
     */
    public final int caseId;
    public final InitFragment owner;

    public ObserverCallback(InitFragment owner, int caseId) {
        this.caseId = caseId;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object it) {
        switch (caseId) {
        case 0: {
            LoginInfoResponse response = (LoginInfoResponse) it;
            int ignored = InitFragment.defaultValue;
            ErrorReporter.checkParameter(owner, "this$0");
            AppLogger.log(response.toString());
            ArrayList<AccountDTO> list1 = response.getLogins();
            // With no logins yet, the view model is asked for the current login info and nothing
            // navigates. With one or more logins, the first is saved and the raw message JSON is
            // handed to navigate.
            if (list1.isEmpty()) {
                AccountViewModel viewModel = (AccountViewModel) owner.viewModel;
                if (viewModel != null) {
                    AccountViewModel.loadCurrentLoginInfo$default(viewModel, false, true, 1);
                }
            } else {
                owner.getUserCtrl().saveAccount(list1.get(0));
                FragmentAggregator aggregator = owner.getAggregator();
                AccountSession session = owner.getUserCtrl();
                aggregator.navigate(owner.messageData, session);
            }
            return;
        }
        case 1: {
            LoginInfoResponse response = (LoginInfoResponse) it;
            int ignored = InitFragment.defaultValue;
            ErrorReporter.checkParameter(owner, "this$0");
            ArrayList<AccountDTO> list1 = response.getLogins();
            // screen stays 1 for two or more logins and becomes 2 for none. An empty list saves
            // the theme for sight color "0" and calls showLoginStep(2, response). Three logins
            // save the same theme and call showLoginStep(1, response). Exactly one login saves
            // that account and navigates with no message data, returning before showLoginStep.
            int screen = 1;
            int size = list1.size();
            FragmentAggregator aggregator;
            switch (size) {
            case 0: {
                AccountSession session = owner.getUserCtrl();
                owner.getUserCtrl();
                String theme = AccountSession.themeForSightColor("0");
                session.preferenceStore.saveToken("save_theme", theme);
                aggregator = owner.getAggregator();
                screen = 2;
                break;
            }
            case 1:
                owner.getUserCtrl().saveAccount(list1.get(0));
                owner.getAggregator().navigate((String) null, owner.getUserCtrl());
                return;
            default: {
                AccountSession session = owner.getUserCtrl();
                owner.getUserCtrl();
                String theme = AccountSession.themeForSightColor("0");
                session.preferenceStore.saveToken("save_theme", theme);
                aggregator = owner.getAggregator();
            }
            }
            aggregator.showLoginStep(screen, response);
            return;
        }
        case 2: {
            Throwable throwable = (Throwable) it;
            int ignored = InitFragment.defaultValue;
            ErrorReporter.checkParameter(owner, "this$0");
            // The throwable is not inspected. Any exception leads to MainActivity, as do error
            // text in case 3 and success in the default case.
            owner.navigateToMain();
            return;
        }
        case 3: {
            String error = (String) it;
            int ignored = InitFragment.defaultValue;
            ErrorReporter.checkParameter(owner, "this$0");
            owner.navigateToMain();
            return;
        }
        default: {
            Boolean success = (Boolean) it;
            int ignored = InitFragment.defaultValue;
            ErrorReporter.checkParameter(owner, "this$0");
            owner.navigateToMain();
            return;
        }
        }
    }
}
