package cn.garbevel.syyapp.main.common;

import cn.garbevel.syyapp.main.MainNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() pulls a MainNavigator from its provider and wraps it in a new ActivityStartBinder.
 * The factory itself caches nothing.
 */
public final class ActivityStartBinder_Factory implements Factory<ActivityStartBinder> {
  private final Provider<MainNavigator> mainNavigatorProvider;

  public ActivityStartBinder_Factory(Provider<MainNavigator> mainNavigatorProvider) {
    this.mainNavigatorProvider = mainNavigatorProvider;
  }

  @Override
  public ActivityStartBinder get() {
    return newInstance(mainNavigatorProvider.get());
  }

  public static ActivityStartBinder_Factory create(Provider<MainNavigator> mainNavigatorProvider) {
    return new ActivityStartBinder_Factory(mainNavigatorProvider);
  }

  public static ActivityStartBinder newInstance(MainNavigator mainNavigator) {
    return new ActivityStartBinder(mainNavigator);
  }
}
