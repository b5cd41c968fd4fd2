package cn.garbevel.syyapp.main.presentation.message;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import cn.garbevel.syyapp.main.data.MessagePuller;

import com.android.base.concurrent.DispatcherProvider;

import javax.inject.Inject;
import javax.inject.Provider;

public final class MessageViewModel_AssistedFactory implements ViewModelAssistedFactory<MessageViewModel> {
  private final Provider<MessagePuller> messagePuller;

  /**
   * A Provider of DispatcherProvider. Its get() yields the DispatcherProvider the view model
   * receives.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  @Inject
  MessageViewModel_AssistedFactory(Provider<MessagePuller> messagePuller,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.messagePuller = messagePuller;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * The handle is unused. Each call resolves the puller and dispatcher afresh and returns a new
   * MessageViewModel.
   */
  @Override
  public MessageViewModel create(SavedStateHandle handle) {
    return new MessageViewModel(messagePuller.get(), dispatcherProvider.get());
  }
}
