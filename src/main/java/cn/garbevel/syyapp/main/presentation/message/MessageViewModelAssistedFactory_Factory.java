/*
 * Supplies MessageViewModelAssistedFactory instances. It is built with the same five providers,
 * and each get call forwards them through newInstance into a new factory. The providers pass
 * through unresolved, so no MessagePuller, repository, storage or database is obtained until that
 * factory's create runs. The static newInstance lets callers that already hold the providers build
 * the factory without this wrapper.
 */
package cn.garbevel.syyapp.main.presentation.message;

import cn.garbevel.syyapp.main.data.MainDb;
import cn.garbevel.syyapp.main.data.MainRepository;
import cn.garbevel.syyapp.main.data.MessagePuller;

import com.android.base.concurrent.DispatcherProvider;
import com.app.base.data.app.StorageManager;

import javax.inject.Provider;

public final class MessageViewModelAssistedFactory_Factory implements Provider<MessageViewModelAssistedFactory> {
  private final Provider<MessagePuller> messagePullerProvider;

  private final Provider<DispatcherProvider> dispatcherProviderProvider;

  private final Provider<MainRepository> mainRepositoryProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<MainDb> mainDbProvider;

  public MessageViewModelAssistedFactory_Factory(Provider<MessagePuller> messagePullerProvider,
      Provider<DispatcherProvider> dispatcherProviderProvider,
      Provider<MainRepository> mainRepositoryProvider,
      Provider<StorageManager> storageManagerProvider, Provider<MainDb> mainDbProvider) {
    this.messagePullerProvider = messagePullerProvider;
    this.dispatcherProviderProvider = dispatcherProviderProvider;
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.mainDbProvider = mainDbProvider;
  }

  /**
   * Returns a new factory on every call, so any sharing of one factory must come from scoping
   * applied around this provider.
   */
  @Override
  public MessageViewModelAssistedFactory get() {
    return newInstance(messagePullerProvider, dispatcherProviderProvider, mainRepositoryProvider, storageManagerProvider, mainDbProvider);
  }

  public static MessageViewModelAssistedFactory newInstance(
      Provider<MessagePuller> messagePullerProvider,
      Provider<DispatcherProvider> dispatcherProviderProvider,
      Provider<MainRepository> mainRepositoryProvider,
      Provider<StorageManager> storageManagerProvider, Provider<MainDb> mainDbProvider) {
    return new MessageViewModelAssistedFactory(messagePullerProvider, dispatcherProviderProvider, mainRepositoryProvider, storageManagerProvider, mainDbProvider);
  }
}
