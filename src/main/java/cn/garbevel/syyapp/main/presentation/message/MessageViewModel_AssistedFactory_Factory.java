/*
 * Dagger factory for MessageViewModel_AssistedFactory. It stores five providers and passes the
 * providers themselves, unresolved, into each assisted factory it builds. The puller, dispatcher,
 * repository, storage and database objects are fetched only when a view model is created.
 */
package cn.garbevel.syyapp.main.presentation.message;

import cn.garbevel.syyapp.main.data.MainDb;
import cn.garbevel.syyapp.main.data.MainRepository;
import cn.garbevel.syyapp.main.data.MessagePuller;

import com.android.base.concurrent.DispatcherProvider;
import com.app.base.data.app.StorageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageViewModel_AssistedFactory_Factory implements Factory<MessageViewModel_AssistedFactory> {
  private final Provider<MessagePuller> messagePullerProvider;

  /**
   * Holds a Provider of DispatcherProvider; unlike the other fields, its name carries no extra
   * Provider suffix.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<MainRepository> mainRepositoryProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<MainDb> mainDbProvider;

  public MessageViewModel_AssistedFactory_Factory(Provider<MessagePuller> messagePullerProvider,
      Provider<DispatcherProvider> dispatcherProvider, Provider<MainRepository> mainRepositoryProvider,
      Provider<StorageManager> storageManagerProvider, Provider<MainDb> mainDbProvider) {
    this.messagePullerProvider = messagePullerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.mainDbProvider = mainDbProvider;
  }

  /**
   * Builds a new assisted factory on every call, sharing the same five provider references with
   * every earlier one.
   */
  @Override
  public MessageViewModel_AssistedFactory get() {
    return newInstance(messagePullerProvider, dispatcherProvider, mainRepositoryProvider,
        storageManagerProvider, mainDbProvider);
  }

  public static MessageViewModel_AssistedFactory_Factory create(
      Provider<MessagePuller> messagePullerProvider, Provider<DispatcherProvider> dispatcherProvider,
      Provider<MainRepository> mainRepositoryProvider, Provider<StorageManager> storageManagerProvider,
      Provider<MainDb> mainDbProvider) {
    return new MessageViewModel_AssistedFactory_Factory(messagePullerProvider, dispatcherProvider,
        mainRepositoryProvider, storageManagerProvider, mainDbProvider);
  }

  /**
   * The five providers are positional but each has a distinct type, so passing them in the wrong
   * order fails to compile rather than miswiring.
   */
  public static MessageViewModel_AssistedFactory newInstance(
      Provider<MessagePuller> messagePullerProvider, Provider<DispatcherProvider> dispatcherProvider,
      Provider<MainRepository> mainRepositoryProvider, Provider<StorageManager> storageManagerProvider,
      Provider<MainDb> mainDbProvider) {
    return new MessageViewModel_AssistedFactory(messagePullerProvider, dispatcherProvider,
        mainRepositoryProvider, storageManagerProvider, mainDbProvider);
  }
}
