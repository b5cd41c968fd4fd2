/*
 * Dagger factory that builds a MessageGroupItemBinder around a MainNavigator taken from the held
 * provider.
 */
package cn.garbevel.syyapp.main.presentation.message;

import cn.garbevel.syyapp.main.MainNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageGroupItemBinder_Factory implements Factory<MessageGroupItemBinder> {
  private final Provider<MainNavigator> mainNavigatorProvider;

  public MessageGroupItemBinder_Factory(Provider<MainNavigator> mainNavigatorProvider) {
    this.mainNavigatorProvider = mainNavigatorProvider;
  }

  /**
   * Resolves the navigator on each call and returns a new binder; newInstance does the same from a
   * navigator the caller already has.
   */
  @Override
  public MessageGroupItemBinder get() {
    return newInstance(mainNavigatorProvider.get());
  }

  public static MessageGroupItemBinder_Factory create(
      Provider<MainNavigator> mainNavigatorProvider) {
    return new MessageGroupItemBinder_Factory(mainNavigatorProvider);
  }

  public static MessageGroupItemBinder newInstance(MainNavigator mainNavigator) {
    return new MessageGroupItemBinder(mainNavigator);
  }
}
