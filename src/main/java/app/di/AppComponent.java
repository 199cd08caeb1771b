/*
 * Wires the app's object graph by hand from a module and the Application. A scoped chain turns the
 * Application into shared preferences, then a preference store, then one account session, and that
 * session feeds the header interceptor and the API service builder. Use-case and repository
 * providers wrap the service, and view-model providers wrap those. All four view-model providers
 * are collected into a class-keyed map that sits behind one scoped view-model factory.
 */
package app.di;

import android.app.Application;

import app.module.FragmentHelper;
import app.notice2.AccountViewModel;
import app.notice2.ChatViewModel;
import app.notice2.NoticeViewModel;
import app.notice2.SettingViewModel;

import app.account.AccountSession;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;

import javax.inject.Provider;

public final class AppComponent {
  public final AppComponent self = this;
  public Provider<AccountSession> userControllerProvider;
  public ModuleProvider interceptorProvider;
  public Provider loggingProvider;
  public ServiceProvider serviceProvider;
  public ServiceProvider repositoryProvider;
  public ModuleProvider cacheProvider;
  public ServiceProvider dataSourceProvider;
  public Provider<ViewModelFactory> componentMapProvider;

  public AppComponent(FragmentHelper module, Application application) {
    if (application == null) {
      throw new NullPointerException("instance cannot be null");
    }
    Provider applicationInstance = InstanceFactory.create(application);
    // DoubleCheck makes each wrapped provider compute its value once and return that same value
    // afterwards, so the chain from Application to AccountSession yields a single session shared
    // by every consumer.
    Provider applicationProvider = DoubleCheck.provider(new ModuleProvider(module, applicationInstance, 1));
    Provider sharedPreferencesProvider = DoubleCheck.provider(new ModuleProvider(module, applicationProvider, 2));
    Provider preferenceStoreProvider = DoubleCheck.provider(new ModuleProvider(module, sharedPreferencesProvider, 3));
    userControllerProvider = DoubleCheck.provider(new ModuleProvider(module, preferenceStoreProvider, 4));
    // Not scoped, so each get() makes a new header interceptor, though all of them share the one
    // session.
    interceptorProvider = new ModuleProvider(module, userControllerProvider, 0);
    loggingProvider = DoubleCheck.provider(new IndexedProvider(module, 1));
    Provider gsonConverterProvider = DoubleCheck.provider(new IndexedProvider(module, 0));
    // Also unscoped, so each view model created through these providers triggers a fresh OkHttp
    // client and Retrofit service.
    ApiServiceProvider apiServiceProvider = new ApiServiceProvider(module, interceptorProvider, loggingProvider, gsonConverterProvider, userControllerProvider);
    ServiceProvider accountUseCaseProvider = new ServiceProvider(apiServiceProvider, 5);
    serviceProvider = new ServiceProvider(accountUseCaseProvider, 2);
    ServiceProvider chatUseCaseProvider = new ServiceProvider(apiServiceProvider, 6);
    // Type 4 wraps the service in an ApiRepository, and type 3 wraps that repository in a
    // NoticeViewModel.
    repositoryProvider = new ServiceProvider(new ServiceProvider(apiServiceProvider, 4), 3);
    ServiceProvider settingRepositoryProvider = new ServiceProvider(apiServiceProvider, 7);
    // The two-argument ModuleProvider builds a SettingViewModel from the setting repository, then
    // sets its session field from the session provider.
    cacheProvider = new ModuleProvider(settingRepositoryProvider, userControllerProvider);
    ServiceProvider apiRepositoryProvider = new ServiceProvider(apiServiceProvider, 4);
    dataSourceProvider = new ServiceProvider(chatUseCaseProvider, 1);
    MapBuilder<Class, Provider> viewModelMapBuilder = MapBuilder.newMapBuilder(4);
    viewModelMapBuilder.put(AccountViewModel.class, serviceProvider);
    viewModelMapBuilder.put(NoticeViewModel.class, repositoryProvider);
    viewModelMapBuilder.put(SettingViewModel.class, cacheProvider);
    viewModelMapBuilder.put(ChatViewModel.class, dataSourceProvider);
    // Type 2 returns a read-only view of the four-entry map; the type 0 ServiceProvider below
    // turns it into the ViewModelFactory, built only once.
    IndexedProvider indexedProvider = new IndexedProvider(viewModelMapBuilder.build());
    componentMapProvider = DoubleCheck.provider(new ServiceProvider(indexedProvider, 0));
  }
}
