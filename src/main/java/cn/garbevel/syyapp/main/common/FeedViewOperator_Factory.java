/*
 * Creates a FeedViewOperator from a Context obtained through a provider.
 */
package cn.garbevel.syyapp.main.common;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedViewOperator_Factory implements Factory<FeedViewOperator> {
  private final Provider<Context> contextProvider;

  public FeedViewOperator_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FeedViewOperator get() {
    // The context is fetched on each call and a new operator is built each time; this factory
    // holds no instance.
    return newInstance(contextProvider.get());
  }

  public static FeedViewOperator_Factory create(Provider<Context> contextProvider) {
    return new FeedViewOperator_Factory(contextProvider);
  }

  public static FeedViewOperator newInstance(Context context) {
    return new FeedViewOperator(context);
  }
}
