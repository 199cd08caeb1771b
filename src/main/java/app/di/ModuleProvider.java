package app.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.account.AccountSession;
import app.account.PreferenceStore;
import app.domain.SettingRepository;
import app.module.FragmentHelper;
import app.notice2.SettingViewModel;

/**
 * $type picks the binding: 0 Interceptor, 1 Application, 2 SharedPreferences, 3 PreferenceStore, 4
 * AccountSession; any other value builds a SettingViewModel.
 */
public final class ModuleProvider implements u8.b_2 {
    public final int $type;
    public final l9.a_2 provider;
    public final Object module;

    /**
     * Always type 5; here module holds the provider for the AccountSession, not a FragmentHelper.
     */
    public ModuleProvider(ServiceProvider provider, l9.a_2 provider2) {
        super();
        this.$type = 5;
        this.provider = provider;
        this.module = provider2;
    }

    /**
     * For types 0 to 4 module must be a FragmentHelper, or the casts in get throw
     * ClassCastException.
     */
    public ModuleProvider(FragmentHelper module, l9.a_2 provider, int i) {
        this.$type = i;
        this.module = module;
        this.provider = provider;
    }

    public final Object get() {
        int $type = this.$type;
        l9.a_2 provider = this.provider;
        Object module = this.module;
        switch ($type) {
            case 0:
                FragmentHelper helper = (FragmentHelper) module;
                AccountSession userCtrl = (AccountSession) provider.get();
                helper.getClass();
                m9.c_2.i(userCtrl, "userCtrl");
                return new Interceptor(userCtrl, 0);
            case 1:
                FragmentHelper helper2 = (FragmentHelper) module;
                Application application = (Application) provider.get();
                helper2.getClass();
                m9.c_2.i(application, "application");
                // Returns the same Application it received, unchanged.
                return application;
            case 2:
                FragmentHelper helper3 = (FragmentHelper) module;
                Context context = (Context) provider.get();
                helper3.getClass();
                m9.c_2.i(context, "context");
                // Mode 0 is Context.MODE_PRIVATE; changing the file name points at a different
                // file, so previously stored values are no longer read.
                SharedPreferences sharedPreferences = context.getSharedPreferences("jp.ptsc.mypage.prefs", 0);
                m9.c_2.h(sharedPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
                return sharedPreferences;
            case 3:
                FragmentHelper helper4 = (FragmentHelper) module;
                SharedPreferences sharedPreferences2 = (SharedPreferences) provider.get();
                helper4.getClass();
                m9.c_2.i(sharedPreferences2, "sharedPreferences");
                return new PreferenceStore(sharedPreferences2);
            case 4:
                FragmentHelper helper5 = (FragmentHelper) module;
                PreferenceStore preferenceStore = (PreferenceStore) provider.get();
                helper5.getClass();
                m9.c_2.i(preferenceStore, "storeClient");
                return new AccountSession(preferenceStore);
            default:
                SettingViewModel settingViewModel = new SettingViewModel((SettingRepository) provider.get());
                // userCtrl is set after construction, so the SettingViewModel constructor cannot
                // use it.
                settingViewModel.userCtrl = (AccountSession) ((l9.a_2) module).get();
                return settingViewModel;
        }
    }
}
