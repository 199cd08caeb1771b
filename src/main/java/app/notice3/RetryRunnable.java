/*
 * Runs a two-stage task on NoticeFragment. Case 0 schedules, through DateUtils.execute, a new
 * RetryRunnable with case 1. That stage asks the NoticeViewModel to fetch the notice for the
 * account's root URL, the account id and the fragment's noticeId, and NoticeCallback2 case 1
 * handles the result.
 */
package app.notice3;

import app.common.ErrorReporter;
import app.notice2.NoticeCallback2;
import app.notice2.NoticeViewModel;
import app.util.DateUtils;

public final class RetryRunnable implements Runnable {
    public final int caseId;
    public final NoticeFragment owner;

    public RetryRunnable(NoticeFragment owner, int caseId) {
        this.caseId = caseId;
        this.owner = owner;
    }

    @Override
    public final void run() {
        NoticeFragment fragment;
        switch (caseId) {
            case 0:
                fragment = owner;
                int id = NoticeFragment.DEFAULT_ID;
                ErrorReporter.checkParameter(fragment, "this$0");
                // Every id other than 0 takes the fetch branch, not only id 1.
                DateUtils.execute(fragment.baseActivity, fragment.getFragmentAggregator(), new RetryRunnable(fragment, 1));
                break;
            default:
                fragment = owner;
                id = NoticeFragment.DEFAULT_ID;
                ErrorReporter.checkParameter(fragment, "this$0");
                NoticeViewModel viewModel = (NoticeViewModel) fragment.viewModel;
                // With no view model, the fetch is skipped and the run does nothing.
                if (viewModel != null) {
                    String host = fragment.getUserCtrl().getAccount().getRootUrl();
                    int accId = fragment.getUserCtrl().getAccount().getTsuchId();
                    int noticeId = fragment.noticeId;
                    ErrorReporter.checkParameter(host, "host");
                    viewModel.subscribeWithCallback(viewModel.useCase.api.fetchNotice(host, accId, noticeId), new NoticeCallback2(viewModel, 1));
                    break;
                }
                break;
        }

    }
}
