/*
 * Backs the setting screens. It builds policy-fetch and setting-update requests from the
 * SettingRepository's api and hands them to the inherited subscribeWithCallback. SettingCallback
 * instances of kind 3 and kind 4 route the results back into this view model's streams.
 */
package app.notice2;

import app.account.AccountSession;
import db.BaseViewModel;
import app.livedata.LiveEvent;
import app.domain.SettingRepository;
import vn.com.calsazo.androidapp.model.SettingDTO;
import vn.com.calsazo.androidapp.model.SettingRequest;

/** ViewModel of the setting screens; fetches the policy and saves the settings via BaseViewModel.subscribeWithCallback. */
public final class SettingViewModel extends BaseViewModel {
    public boolean busy;
    public final LiveEvent qrCodeUrl;
    public final LiveEvent policy;
    public final LiveEvent terms;
    public final LiveEvent setting;

    /**
     * Not set by the constructor; it must be assigned before saveSetting or any kind-3 loading
     * callback, both of which read the account through it.
     */
    public AccountSession userCtrl;
    public final SettingRepository useCase;

    public SettingViewModel(SettingRepository useCase) {
        this.useCase = useCase;
        this.setting = new LiveEvent();
        this.terms = new LiveEvent();
        this.policy = new LiveEvent();
        this.qrCodeUrl = new LiveEvent();
    }

    public final void fetchPolicy(int type, String host) {
        SettingRepository repo = this.useCase;
        // The api call takes the host first, so the parameters are passed in reverse order to how
        // they arrive.
        subscribeWithCallback(repo.api.getPolicy(host, type), new SettingCallback(this, 3));
    }

    public final void saveSetting(String host, int type, SettingDTO settingDTO) {
        // Copies the three flags into a fresh DTO, leaving the caller's object unmodified.
        SettingDTO current = new SettingDTO(settingDTO.getJidoFlg(), settingDTO.getOshiraseFlg(), settingDTO.getMsgFlg());
        AccountSession accountSession = this.userCtrl;
        // With the unread-notice flag set on the account, the flags are sent in another order.
        if (accountSession.getAccount().getMidokuTsuchAriFlg() != null) {
            // For example, input flags jido=1, oshirase=0, msg=1 become a request of (0, 1, 1)
            // when the account flag is non-null. Only the first two flags swap.
            current = new SettingDTO(settingDTO.getOshiraseFlg(), settingDTO.getJidoFlg(), settingDTO.getMsgFlg());
        }
        SettingRepository repo = this.useCase;
        SettingRequest req = new SettingRequest(current.getJidoFlg(), current.getOshiraseFlg(), current.getMsgFlg());
        subscribeWithCallback(repo.api.updateSetting(host, type, req), new SettingCallback(this, 4));
    }
}
