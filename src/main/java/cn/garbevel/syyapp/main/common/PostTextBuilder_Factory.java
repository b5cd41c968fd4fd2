/*
 * Wires a context and the main navigator into a PostTextBuilder on demand; nothing is built until
 * get() runs.
 */
package cn.garbevel.syyapp.main.common;

import android.content.Context;

import cn.garbevel.syyapp.main.MainNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a PostTextBuilder from a context and the main navigator.
 */
public final class PostTextBuilder_Factory implements Factory<PostTextBuilder> {
  private final Provider<Context> contextProvider;

  private final Provider<MainNavigator> mainNavigatorProvider;

  public PostTextBuilder_Factory(Provider<Context> contextProvider,
      Provider<MainNavigator> mainNavigatorProvider) {
    this.contextProvider = contextProvider;
    this.mainNavigatorProvider = mainNavigatorProvider;
  }

  @Override
  public PostTextBuilder get() {
    // The context is fetched before the navigator. Each call resolves both anew and returns a new
    // builder, so any sharing of instances must come from the providers.
    return newInstance(contextProvider.get(), mainNavigatorProvider.get());
  }

  public static PostTextBuilder_Factory create(Provider<Context> contextProvider,
      Provider<MainNavigator> mainNavigatorProvider) {
    return new PostTextBuilder_Factory(contextProvider, mainNavigatorProvider);
  }

  /**
   * Lets callers that already hold both values skip the providers.
   */
  public static PostTextBuilder newInstance(Context context, MainNavigator mainNavigator) {
    return new PostTextBuilder(context, mainNavigator);
  }
}
