/*
 * Builds one object from another provider's value, chosen by type code. Codes 4 to 6 wrap the API
 * service in a repository or use case, 1 to 3 wrap those in view models, and 0 turns the
 * view-model map into the ViewModelFactory. Codes chain by nesting: type 3 around type 4 gives a
 * NoticeViewModel over an ApiRepository over the service. Any code outside 0 to 6 builds a
 * SettingRepository.
 */
package app.di;

import app.api.ApiStores;
import app.domain.AccountUseCase;
import app.domain.ApiRepository;
import app.domain.ChatUseCase;
import app.domain.SettingRepository;
import app.notice2.AccountViewModel;
import app.notice2.ChatViewModel;
import app.notice2.NoticeViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class ServiceProvider implements Factory {
  public final int $type;
  public final Provider source;

  public ServiceProvider(Factory source, int type) {
    this.$type = type;
    // Storing a Factory in a Provider field compiles only because dagger's Factory is a Provider.
    this.source = source;
  }

  public final Object get() {
    int $type = this.$type;
    Provider source = this.source;
    switch ($type) {
      case 0:
        // The source must yield a Map from classes to providers, as IndexedProvider type 2 does;
        // any other value fails this cast.
        Map viewModelMap = (Map) source.get();
        return new ViewModelFactory(viewModelMap);
      case 1:
        ChatUseCase chatUseCase = (ChatUseCase) source.get();
        return new ChatViewModel(chatUseCase);
      case 2:
        AccountUseCase accountUseCase = (AccountUseCase) source.get();
        return new AccountViewModel(accountUseCase);
      case 3:
        ApiRepository apiRepository = (ApiRepository) source.get();
        return new NoticeViewModel(apiRepository);
      case 4:
        ApiStores apiStores = (ApiStores) source.get();
        return new ApiRepository(apiStores);
      case 5:
        ApiStores accountApi = (ApiStores) source.get();
        return new AccountUseCase(accountApi);
      case 6:
        ApiStores chatApi = (ApiStores) source.get();
        return new ChatUseCase(chatApi);
      default:
        ApiStores settingApi = (ApiStores) source.get();
        return new SettingRepository(settingApi);
    }
  }
}
