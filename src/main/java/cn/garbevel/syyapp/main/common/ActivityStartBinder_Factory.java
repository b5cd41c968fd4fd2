package cn.garbevel.syyapp.main.common;

import android.content.Context;

import cn.garbevel.syyapp.main.MainNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() pulls the activity context and a MainNavigator from their providers and wraps them in
 * a new ActivityStartBinder. The factory itself caches nothing.
 */
public final class ActivityStartBinder_Factory implements Factory<ActivityStartBinder> {
  private final Provider<Context> contextProvider;

  private final Provider<MainNavigator> mainNavigatorProvider;

  public ActivityStartBinder_Factory(Provider<Context> contextProvider,
      Provider<MainNavigator> mainNavigatorProvider) {
    this.contextProvider = contextProvider;
    this.mainNavigatorProvider = mainNavigatorProvider;
  }

  @Override
  public ActivityStartBinder get() {
    return newInstance(contextProvider.get(), mainNavigatorProvider.get());
  }

  public static ActivityStartBinder_Factory create(Provider<Context> contextProvider,
      Provider<MainNavigator> mainNavigatorProvider) {
    return new ActivityStartBinder_Factory(contextProvider, mainNavigatorProvider);
  }

  public static ActivityStartBinder newInstance(Context context, MainNavigator mainNavigator) {
    return new ActivityStartBinder(context, mainNavigator);
  }
}
