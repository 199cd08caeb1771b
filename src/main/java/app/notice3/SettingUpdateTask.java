/*
 * Saves one SettingDTO through the owner fragment's SettingViewModel when run, using the account's
 * root URL and getTsuchId. The mode given to the constructor is stored, but all three branches
 * make the same call, so any mode behaves alike.
 */
package app.notice3;

import vn.com.calsazo.androidapp.model.SettingDTO;

import db.BaseFragment2;
import app.notice2.SettingViewModel;

public final class SettingUpdateTask implements Runnable {

    public final int mode;
    public final SettingsFragment owner;
    public final SettingDTO setting;

    public SettingUpdateTask(SettingsFragment fragment, SettingDTO dto, int i) {
        this.mode = i;
        this.owner = fragment;
        this.setting = dto;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        SettingDTO setting = this.setting;
        // The owner is read as its base type; its viewModel must be a SettingViewModel or the cast
        // fails.
        BaseFragment2 owner = this.owner;
        switch (mode) {
            case 0: {
                SettingViewModel settingModel = (SettingViewModel) owner.viewModel;
                // With no view model the save is skipped and nothing is reported.
                if (settingModel != null) {
                    settingModel.saveSetting(owner.getUserCtrl().getAccount().getRootUrl(), owner.getUserCtrl().getAccount().getTsuchId(), setting);
                }
                return;
            }
            case 1: {
                SettingViewModel viewModel = (SettingViewModel) owner.viewModel;
                if (viewModel != null) {
                    viewModel.saveSetting(owner.getUserCtrl().getAccount().getRootUrl(), owner.getUserCtrl().getAccount().getTsuchId(), setting);
                }
                return;
            }
            default: {
                SettingViewModel viewModel2 = (SettingViewModel) owner.viewModel;
                if (viewModel2 != null) {
                    viewModel2.saveSetting(owner.getUserCtrl().getAccount().getRootUrl(), owner.getUserCtrl().getAccount().getTsuchId(), setting);
                }
                return;
            }
        }
    }
}
