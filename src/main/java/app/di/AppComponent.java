package app.di;

import android.app.Application;

import app.module.FragmentHelper;
import app.notice2.AccountViewModel;
import app.notice2.ChatViewModel;
import app.notice2.NoticeViewModel;
import app.notice2.SettingViewModel;

import java.util.LinkedHashMap;

public final class AppComponent {
  public final AppComponent self = this;
  public l9.a_2 userControllerProvider;
  public ModuleProvider interceptorProvider;
  public l9.a_2 loggingProvider;
  public ServiceProvider serviceProvider;
  public ServiceProvider repositoryProvider;
  public ModuleProvider cacheProvider;
  public ServiceProvider dataSourceProvider;
  public l9.a_2 componentMapProvider;

  public AppComponent(FragmentHelper module, Application application) {
    // A null application fails here instead of inside a provider later.
    if (application == null) {
      throw new NullPointerException("instance cannot be null");
    }
    u8.c_2 applicationInstance = new u8.c_2(application);
    // Each provider needs the one built before it: Application, then SharedPreferences, then
    // PreferenceStore, then AccountSession.
    l9.a_2 applicationProvider = u8.a_2.a(new ModuleProvider(module, applicationInstance, 1));
    l9.a_2 sharedPreferencesProvider = u8.a_2.a(new ModuleProvider(module, applicationProvider, 2));
    l9.a_2 preferenceStoreProvider = u8.a_2.a(new ModuleProvider(module, sharedPreferencesProvider, 3));
    userControllerProvider = u8.a_2.a(new ModuleProvider(module, preferenceStoreProvider, 4));
    interceptorProvider = new ModuleProvider(module, userControllerProvider, 0);
    loggingProvider = u8.a_2.a(new IndexedProvider(module, 1));
    l9.a_2 gsonConverterProvider = u8.a_2.a(new IndexedProvider(module, 0));
    // All arguments are l9.a_2, so a swapped order still compiles but fails at the casts in get.
    ApiServiceProvider apiServiceProvider = new ApiServiceProvider(module, interceptorProvider, loggingProvider, gsonConverterProvider, userControllerProvider);
    // These type numbers must match ServiceProvider.get: 5 builds AccountUseCase and 2
    // AccountViewModel; 6 builds ChatUseCase and 3 NoticeViewModel.
    ServiceProvider accountUseCaseProvider = new ServiceProvider(apiServiceProvider, 5);
    serviceProvider = new ServiceProvider(accountUseCaseProvider, 2);
    ServiceProvider chatUseCaseProvider = new ServiceProvider(apiServiceProvider, 6);
    repositoryProvider = new ServiceProvider(chatUseCaseProvider, 3);
    ServiceProvider settingRepositoryProvider = new ServiceProvider(apiServiceProvider, 7);
    cacheProvider = new ModuleProvider(settingRepositoryProvider, userControllerProvider);
    // 4 builds ApiRepository, which type 1 passes into ChatViewModel.
    ServiceProvider apiRepositoryProvider = new ServiceProvider(apiServiceProvider, 4);
    dataSourceProvider = new ServiceProvider(apiRepositoryProvider, 1);
    g4.i_2 viewModelMapBuilder = new g4.i_2();
    // View models are keyed by class; IndexedProvider type 2 returns this map and ServiceProvider
    // type 0 builds the factory from it.
    viewModelMapBuilder.r(AccountViewModel.class, serviceProvider);
    viewModelMapBuilder.r(NoticeViewModel.class, repositoryProvider);
    viewModelMapBuilder.r(SettingViewModel.class, cacheProvider);
    viewModelMapBuilder.r(ChatViewModel.class, dataSourceProvider);
    // The cast holds only while the builder's y field is a LinkedHashMap.
    IndexedProvider indexedProvider = new IndexedProvider((LinkedHashMap)viewModelMapBuilder.y);
    componentMapProvider = u8.a_2.a(new ServiceProvider(indexedProvider, 0));
  }
}
