/*
 * Builds a GroupMainNavigator from a Context and an AppRouter. get resolves both providers,
 * context first, then router, and passes them to newInstance, which callers can also use directly
 * with values they already hold.
 */
package cn.garbevel.syyapp.module_group;

import android.content.Context;

import com.app.base.router.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupMainNavigator_Factory implements Factory<GroupMainNavigator> {
  private final Provider<Context> contextProvider;

  private final Provider<AppRouter> appRouterProvider;

  public GroupMainNavigator_Factory(Provider<Context> contextProvider,
      Provider<AppRouter> appRouterProvider) {
    this.contextProvider = contextProvider;
    this.appRouterProvider = appRouterProvider;
  }

  @Override
  public GroupMainNavigator get() {
    // Nothing is cached: every get constructs a new navigator from whatever the two providers
    // return at that moment.
    return newInstance(contextProvider.get(), appRouterProvider.get());
  }

  public static GroupMainNavigator_Factory create(Provider<Context> contextProvider,
      Provider<AppRouter> appRouterProvider) {
    return new GroupMainNavigator_Factory(contextProvider, appRouterProvider);
  }

  public static GroupMainNavigator newInstance(Context context, AppRouter appRouter) {
    return new GroupMainNavigator(context, appRouter);
  }
}
