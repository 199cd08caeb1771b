/*
 * Runnable that requests a document for the owning TermsOfServiceFragment, using the current
 * account's root URL and tsuchId. Mode 0 goes through SettingViewModel.fetchPolicy. Any other mode
 * subscribes the api's fetchTerms call directly, with SettingCallback mode 2 receiving the result.
 * When the fragment has no view model, run returns without making a request.
 */
package app.notice3;

import app.domain.SettingRepository;
import app.notice2.SettingCallback;
import app.notice2.SettingViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class TsuchRefreshTask implements Runnable {

    public final int mode;
    public final TermsOfServiceFragment owner;

    public TsuchRefreshTask(TermsOfServiceFragment termsOfServiceFragment, int i) {
        this.mode = i;
        this.owner = termsOfServiceFragment;
    }

    @Override
    public void run() {
        int i = this.mode;
        TermsOfServiceFragment termsOfServiceFragment = this.owner;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(termsOfServiceFragment, "this$0");
                SettingViewModel settingViewModel = (SettingViewModel) termsOfServiceFragment.viewModel;
                if (settingViewModel != null) {
                    String rootUrl = termsOfServiceFragment.getUserCtrl().getAccount().getRootUrl();
                    // fetchPolicy takes the id first and the URL second, the reverse of the
                    // fetchTerms call below.
                    settingViewModel.fetchPolicy(termsOfServiceFragment.getUserCtrl().getAccount().getTsuchId(), rootUrl);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(termsOfServiceFragment, "this$0");
                SettingViewModel settingViewModel2 = (SettingViewModel) termsOfServiceFragment.viewModel;
                if (settingViewModel2 != null) {
                    String rootUrl2 = termsOfServiceFragment.getUserCtrl().getAccount().getRootUrl();
                    int tsuchId = termsOfServiceFragment.getUserCtrl().getAccount().getTsuchId();
                    // This throws if the account returns a null root URL, before the repository is
                    // touched.
                    Intrinsics.checkNotNullParameter(rootUrl2, "host");
                    SettingRepository settingRepository = settingViewModel2.useCase;
                    // getClass() only dereferences the repository, so a null one throws
                    // NullPointerException before the call is built.
                    settingRepository.getClass();
                    settingViewModel2.subscribeWithCallback(settingRepository.api.fetchTerms(rootUrl2, tsuchId), new SettingCallback(settingViewModel2, 2));
                    return;
                }
                return;
        }
    }
}
