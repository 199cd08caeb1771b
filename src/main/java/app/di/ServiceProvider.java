package app.di;

import app.api.ApiStores;
import app.domain.AccountUseCase;
import app.domain.ApiRepository;
import app.domain.ChatUseCase;
import app.domain.SettingRepository;
import app.notice2.AccountViewModel;
import app.notice2.ChatViewModel;
import app.notice2.NoticeViewModel;

import java.util.Map;

/**
 * $type picks what get builds; the default branch covers 7 and every other unlisted value.
 */
public final class ServiceProvider implements u8.b_2 {
  public final int $type;
  public final l9.a_2 source;

  public ServiceProvider(u8.b_2 source, int type) {
    this.$type = type;
    // Storing a u8.b_2 in an l9.a_2 field compiles only because u8.b_2 is an l9.a_2.
    this.source = source;
  }

  public final Object get() {
    int $type = this.$type;
    l9.a_2 source = this.source;
    switch ($type) {
      // Each get creates a new instance; nothing is cached here.
      case 0:
        Map viewModelMap = (Map) source.get();
        return new ViewModelFactory(viewModelMap);
      case 1:
        ApiRepository apiRepository = (ApiRepository) source.get();
        return new ChatViewModel(apiRepository);
      case 2:
        AccountUseCase accountUseCase = (AccountUseCase) source.get();
        return new AccountViewModel(accountUseCase);
      case 3:
        ChatUseCase chatUseCase = (ChatUseCase) source.get();
        return new NoticeViewModel(chatUseCase);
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
        // An unexpected type builds a SettingRepository, so a wrong number fails only when the
        // source's result does not cast.
        ApiStores settingApi = (ApiStores) source.get();
        return new SettingRepository(settingApi);
    }
  }
}
