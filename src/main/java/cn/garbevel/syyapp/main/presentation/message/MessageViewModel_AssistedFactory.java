/*
 * Creates MessageViewModel instances from five held providers: a message puller, a dispatcher
 * provider, a repository, a storage manager and a database. It keeps providers rather than values,
 * so each dependency is resolved only when a view model is made. The order passed to the
 * constructor must match MessageViewModel's parameters.
 */
package cn.garbevel.syyapp.main.presentation.message;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import cn.garbevel.syyapp.main.data.MainDb;
import cn.garbevel.syyapp.main.data.MainRepository;
import cn.garbevel.syyapp.main.data.MessagePuller;

import com.android.base.concurrent.DispatcherProvider;
import com.app.base.data.app.StorageManager;

import javax.inject.Inject;
import javax.inject.Provider;

public final class MessageViewModel_AssistedFactory implements ViewModelAssistedFactory<MessageViewModel> {
  private final Provider<MessagePuller> messagePuller;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<MainRepository> mainRepository;

  private final Provider<StorageManager> storageManager;

  private final Provider<MainDb> mainDb;

  /**
   * Called through MessageViewModel_AssistedFactory_Factory, which passes its providers through
   * unchanged.
   */
  @Inject
  MessageViewModel_AssistedFactory(Provider<MessagePuller> messagePuller,
      Provider<DispatcherProvider> dispatcherProvider, Provider<MainRepository> mainRepository,
      Provider<StorageManager> storageManager, Provider<MainDb> mainDb) {
    this.messagePuller = messagePuller;
    this.dispatcherProvider = dispatcherProvider;
    this.mainRepository = mainRepository;
    this.storageManager = storageManager;
    this.mainDb = mainDb;
  }

  /**
   * The handle is unused. Each call resolves the providers afresh and returns a new
   * MessageViewModel.
   */
  @Override
  public MessageViewModel create(SavedStateHandle handle) {
    return new MessageViewModel(messagePuller.get(), dispatcherProvider.get(), mainRepository.get(),
        storageManager.get(), mainDb.get());
  }
}
