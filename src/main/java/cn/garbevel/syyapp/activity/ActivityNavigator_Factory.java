/*
 * Creates ActivityNavigator objects for the dependency graph: get resolves a Context and an
 * AppRouter from their providers and passes both to newInstance, which calls the navigator's
 * constructor.
 */
package cn.garbevel.syyapp.activity;

import android.content.Context;

import com.app.base.router.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityNavigator_Factory implements Factory<ActivityNavigator> {
  private final Provider<Context> contextProvider;

  private final Provider<AppRouter> appRouterProvider;

  public ActivityNavigator_Factory(Provider<Context> contextProvider,
      Provider<AppRouter> appRouterProvider) {
    this.contextProvider = contextProvider;
    this.appRouterProvider = appRouterProvider;
  }

  @Override
  public ActivityNavigator get() {
    // Both providers are read on every get call, and newInstance always constructs, so each call
    // yields a new navigator.
    return newInstance(contextProvider.get(), appRouterProvider.get());
  }

  public static ActivityNavigator_Factory create(Provider<Context> contextProvider,
      Provider<AppRouter> appRouterProvider) {
    return new ActivityNavigator_Factory(contextProvider, appRouterProvider);
  }

  /**
   * Static, so callers that already hold resolved values can build a navigator without a factory
   * instance.
   */
  public static ActivityNavigator newInstance(Context context, AppRouter appRouter) {
    return new ActivityNavigator(context, appRouter);
  }
}
