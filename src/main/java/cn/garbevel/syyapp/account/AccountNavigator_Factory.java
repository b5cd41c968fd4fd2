/*
 * Builds AccountNavigator instances for Dagger. get fetches a Context and an AppRouter from their
 * providers on every call and passes both to newInstance, which always uses new, so each get
 * constructs a fresh navigator.
 */
package cn.garbevel.syyapp.account;

import android.content.Context;

import com.app.base.router.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountNavigator_Factory implements Factory<AccountNavigator> {
  private final Provider<Context> contextProvider;

  private final Provider<AppRouter> appRouterProvider;

  public AccountNavigator_Factory(Provider<Context> contextProvider,
      Provider<AppRouter> appRouterProvider) {
    this.contextProvider = contextProvider;
    this.appRouterProvider = appRouterProvider;
  }

  @Override
  public AccountNavigator get() {
    // Queries the providers in constructor-argument order: context first, then router.
    return newInstance(contextProvider.get(), appRouterProvider.get());
  }

  public static AccountNavigator_Factory create(Provider<Context> contextProvider,
      Provider<AppRouter> appRouterProvider) {
    return new AccountNavigator_Factory(contextProvider, appRouterProvider);
  }

  public static AccountNavigator newInstance(Context context, AppRouter appRouter) {
    return new AccountNavigator(context, appRouter);
  }
}
