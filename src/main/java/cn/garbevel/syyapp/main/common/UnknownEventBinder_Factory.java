/*
 * Creates an UnknownEventBinder holding a MainNavigator taken from a provider.
 */
package cn.garbevel.syyapp.main.common;

import cn.garbevel.syyapp.main.MainNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnknownEventBinder_Factory implements Factory<UnknownEventBinder> {
  private final Provider<MainNavigator> mainNavigatorProvider;

  public UnknownEventBinder_Factory(Provider<MainNavigator> mainNavigatorProvider) {
    this.mainNavigatorProvider = mainNavigatorProvider;
  }

  @Override
  public UnknownEventBinder get() {
    // Each call pulls the navigator again and builds a new binder; the factory itself stores no
    // binder.
    return newInstance(mainNavigatorProvider.get());
  }

  public static UnknownEventBinder_Factory create(Provider<MainNavigator> mainNavigatorProvider) {
    return new UnknownEventBinder_Factory(mainNavigatorProvider);
  }

  /**
   * Direct construction path for callers that already have a navigator.
   */
  public static UnknownEventBinder newInstance(MainNavigator mainNavigator) {
    return new UnknownEventBinder(mainNavigator);
  }
}
