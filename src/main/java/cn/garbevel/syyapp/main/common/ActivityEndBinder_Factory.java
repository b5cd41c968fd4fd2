/*
 * Produces an ActivityEndBinder around a MainNavigator, which is taken from the provider on each
 * get() call.
 */
package cn.garbevel.syyapp.main.common;

import cn.garbevel.syyapp.main.MainNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityEndBinder_Factory implements Factory<ActivityEndBinder> {
  private final Provider<MainNavigator> mainNavigatorProvider;

  public ActivityEndBinder_Factory(Provider<MainNavigator> mainNavigatorProvider) {
    this.mainNavigatorProvider = mainNavigatorProvider;
  }

  @Override
  public ActivityEndBinder get() {
    // No instance is cached here, so each call yields a new binder; any sharing of the navigator
    // comes from what the provider returns.
    return newInstance(mainNavigatorProvider.get());
  }

  public static ActivityEndBinder_Factory create(Provider<MainNavigator> mainNavigatorProvider) {
    return new ActivityEndBinder_Factory(mainNavigatorProvider);
  }

  public static ActivityEndBinder newInstance(MainNavigator mainNavigator) {
    return new ActivityEndBinder(mainNavigator);
  }
}
