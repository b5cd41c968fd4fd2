/*
 * Dagger factory that builds a MessageNormalItemBinder around a MainNavigator taken from the held
 * provider.
 */
package cn.garbevel.syyapp.main.presentation.message;

import cn.garbevel.syyapp.main.MainNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageNormalItemBinder_Factory implements Factory<MessageNormalItemBinder> {
  private final Provider<MainNavigator> mainNavigatorProvider;

  public MessageNormalItemBinder_Factory(Provider<MainNavigator> mainNavigatorProvider) {
    this.mainNavigatorProvider = mainNavigatorProvider;
  }

  /**
   * Resolves the navigator on each call and returns a new binder; newInstance does the same from a
   * navigator the caller already has.
   */
  @Override
  public MessageNormalItemBinder get() {
    return newInstance(mainNavigatorProvider.get());
  }

  public static MessageNormalItemBinder_Factory create(
      Provider<MainNavigator> mainNavigatorProvider) {
    return new MessageNormalItemBinder_Factory(mainNavigatorProvider);
  }

  public static MessageNormalItemBinder newInstance(MainNavigator mainNavigator) {
    return new MessageNormalItemBinder(mainNavigator);
  }
}
