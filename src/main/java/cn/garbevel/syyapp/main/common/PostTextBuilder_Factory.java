package cn.garbevel.syyapp.main.common;

import android.content.Context;

import cn.garbevel.syyapp.main.MainNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a PostTextBuilder from a context, the main event center and the main navigator.
 */
public final class PostTextBuilder_Factory implements Factory<PostTextBuilder> {
  private final Provider<Context> contextProvider;

  private final Provider<MainEventCenter> mainEventCenterProvider;

  private final Provider<MainNavigator> mainNavigatorProvider;

  public PostTextBuilder_Factory(Provider<Context> contextProvider,
      Provider<MainEventCenter> mainEventCenterProvider,
      Provider<MainNavigator> mainNavigatorProvider) {
    this.contextProvider = contextProvider;
    this.mainEventCenterProvider = mainEventCenterProvider;
    this.mainNavigatorProvider = mainNavigatorProvider;
  }

  @Override
  public PostTextBuilder get() {
    // Each get() creates a new builder. Arguments are fetched in constructor order, so a provider
    // that throws stops the later ones from being called.
    return newInstance(contextProvider.get(), mainEventCenterProvider.get(), mainNavigatorProvider.get());
  }

  public static PostTextBuilder_Factory create(Provider<Context> contextProvider,
      Provider<MainEventCenter> mainEventCenterProvider,
      Provider<MainNavigator> mainNavigatorProvider) {
    return new PostTextBuilder_Factory(contextProvider, mainEventCenterProvider, mainNavigatorProvider);
  }

  public static PostTextBuilder newInstance(Context context, MainEventCenter mainEventCenter,
      MainNavigator mainNavigator) {
    return new PostTextBuilder(context, mainEventCenter, mainNavigator);
  }
}
