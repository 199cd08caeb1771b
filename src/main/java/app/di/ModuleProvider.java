/*
 * Supplies the scoped chain of platform and account objects, picking one branch by type code. Code
 * 0 makes a header interceptor, 1 passes the Application through, 2 opens the private preferences
 * file, 3 wraps those preferences in a PreferenceStore, 4 builds the AccountSession, and 5 builds
 * a SettingViewModel. Each branch pulls its input from the stored provider, so AppComponent chains
 * them by passing in the previous provider.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.account.AccountSession;
import app.account.PreferenceStore;
import app.domain.SettingRepository;
import app.module.FragmentHelper;
import app.notice2.SettingViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ModuleProvider implements Factory {
    public final int $type;
    public final Provider provider;
    /**
     * Holds a FragmentHelper for codes 0 to 4 and a provider for code 5, and the switch casts it
     * to match. A FragmentHelper given with any other code would reach the default branch and fail
     * the cast to Provider.
     */
    public final Object module;

    public ModuleProvider(ServiceProvider provider, Provider provider2) {
        super();
        this.$type = 5;
        this.provider = provider;
        this.module = provider2;
    }

    public ModuleProvider(FragmentHelper module, Provider provider, int i) {
        this.$type = i;
        this.module = module;
        this.provider = provider;
    }

    public final Object get() {
        int $type = this.$type;
        Provider provider = this.provider;
        Object module = this.module;
        switch ($type) {
            case 0:
                FragmentHelper helper = (FragmentHelper) module;
                AccountSession userCtrl = (AccountSession) provider.get();
                // getClass() here only throws NullPointerException if the helper is null.
                helper.getClass();
                Intrinsics.checkNotNullParameter(userCtrl, "userCtrl");
                return new Interceptor(userCtrl, 0);
            case 1:
                FragmentHelper helper2 = (FragmentHelper) module;
                Application application = (Application) provider.get();
                helper2.getClass();
                Intrinsics.checkNotNullParameter(application, "application");
                return application;
            case 2:
                FragmentHelper helper3 = (FragmentHelper) module;
                Context context = (Context) provider.get();
                helper3.getClass();
                Intrinsics.checkNotNullParameter(context, "context");
                // Mode 0 is Context.MODE_PRIVATE, as the check message below also records.
                SharedPreferences sharedPreferences = context.getSharedPreferences("jp.ptsc.mypage.prefs", 0);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
                return sharedPreferences;
            case 3:
                FragmentHelper helper4 = (FragmentHelper) module;
                SharedPreferences sharedPreferences2 = (SharedPreferences) provider.get();
                helper4.getClass();
                Intrinsics.checkNotNullParameter(sharedPreferences2, "sharedPreferences");
                return new PreferenceStore(sharedPreferences2);
            case 4:
                FragmentHelper helper5 = (FragmentHelper) module;
                PreferenceStore preferenceStore = (PreferenceStore) provider.get();
                helper5.getClass();
                Intrinsics.checkNotNullParameter(preferenceStore, "storeClient");
                return new AccountSession(preferenceStore);
            default:
                SettingViewModel settingViewModel = new SettingViewModel((SettingRepository) provider.get());
                // The session is assigned after construction, so the view model's constructor
                // cannot see it.
                settingViewModel.userCtrl = (AccountSession) ((Provider) module).get();
                return settingViewModel;
        }
    }
}
