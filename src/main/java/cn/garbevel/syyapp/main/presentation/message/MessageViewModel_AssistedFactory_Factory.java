package cn.garbevel.syyapp.main.presentation.message;

import cn.garbevel.syyapp.main.data.MessagePuller;

import com.android.base.concurrent.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageViewModel_AssistedFactory_Factory implements Factory<MessageViewModel_AssistedFactory> {
  private final Provider<MessagePuller> messagePullerProvider;

  /**
   * Provider of the DispatcherProvider, passed on unresolved so the dispatcher is fetched only at
   * view model creation.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  public MessageViewModel_AssistedFactory_Factory(Provider<MessagePuller> messagePullerProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.messagePullerProvider = messagePullerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Hands over the providers rather than their values, deferring resolution to the assisted
   * factory's create call.
   */
  @Override
  public MessageViewModel_AssistedFactory get() {
    return newInstance(messagePullerProvider, dispatcherProvider);
  }

  public static MessageViewModel_AssistedFactory_Factory create(
      Provider<MessagePuller> messagePullerProvider, Provider<DispatcherProvider> dispatcherProvider) {
    return new MessageViewModel_AssistedFactory_Factory(messagePullerProvider, dispatcherProvider);
  }

  /**
   * Every call returns a new assisted factory. Nothing is cached here.
   */
  public static MessageViewModel_AssistedFactory newInstance(
      Provider<MessagePuller> messagePullerProvider, Provider<DispatcherProvider> dispatcherProvider) {
    return new MessageViewModel_AssistedFactory(messagePullerProvider, dispatcherProvider);
  }
}
