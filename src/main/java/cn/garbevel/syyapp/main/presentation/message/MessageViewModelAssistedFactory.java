/*
 * Builds a MessageViewModel on request. It holds one Provider per dependency and resolves all five
 * only inside create, so nothing is fetched when this factory itself is built. The @Inject
 * constructor lets the injector supply the providers, and MessageViewModelAssistedFactory_Factory
 * builds it the same way through newInstance.
 */
package cn.garbevel.syyapp.main.presentation.message;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import cn.garbevel.syyapp.main.data.MainDb;
import cn.garbevel.syyapp.main.data.MainRepository;
import cn.garbevel.syyapp.main.data.MessagePuller;

import com.android.base.concurrent.DispatcherProvider;
import com.app.base.data.app.StorageManager;

import javax.inject.Inject;
import javax.inject.Provider;

public final class MessageViewModelAssistedFactory implements ViewModelAssistedFactory {
  private final Provider<MessagePuller> messagePullerProvider;

  private final Provider<DispatcherProvider> dispatcherProviderProvider;

  private final Provider<MainRepository> mainRepositoryProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<MainDb> mainDbProvider;

  /**
   * Stores the providers as given and calls none of them, so a dependency is first obtained when a
   * view model is created.
   */
  @Inject
  MessageViewModelAssistedFactory(Provider<MessagePuller> messagePullerProvider,
      Provider<DispatcherProvider> dispatcherProviderProvider,
      Provider<MainRepository> mainRepositoryProvider,
      Provider<StorageManager> storageManagerProvider, Provider<MainDb> mainDbProvider) {
    this.messagePullerProvider = messagePullerProvider;
    this.dispatcherProviderProvider = dispatcherProviderProvider;
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.mainDbProvider = mainDbProvider;
  }

  @NonNull
  @Override
  public ViewModel create(SavedStateHandle handle) {
    // Each call asks every provider again, so whether two view models share an instance depends on
    // how that dependency is scoped. The values follow MessageViewModel's constructor order:
    // puller, dispatchers, repository, storage, database.
    return new MessageViewModel(messagePullerProvider.get(), dispatcherProviderProvider.get(), mainRepositoryProvider.get(), storageManagerProvider.get(), mainDbProvider.get());
  }
}
