/*
 * Builds a MainNavigator from a context, a router and the app data source. get() asks each of the
 * three providers for a value on every call and passes them, in that order, to newInstance, so
 * every get() returns a new navigator. create only wraps the providers, while newInstance lets
 * callers build a navigator from values they already hold.
 */
package cn.garbevel.syyapp.main;

import android.content.Context;

import com.app.base.data.app.AppDataSource;
import com.app.base.router.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainNavigator_Factory implements Factory<MainNavigator> {
  private final Provider<Context> contextProvider;

  private final Provider<AppRouter> appRouterProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  /**
   * Keeps the providers unresolved so that no dependency is looked up until get() is called.
   */
  public MainNavigator_Factory(Provider<Context> contextProvider,
      Provider<AppRouter> appRouterProvider, Provider<AppDataSource> appDataSourceProvider) {
    this.contextProvider = contextProvider;
    this.appRouterProvider = appRouterProvider;
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public MainNavigator get() {
    return newInstance(contextProvider.get(), appRouterProvider.get(), appDataSourceProvider.get());
  }

  public static MainNavigator_Factory create(Provider<Context> contextProvider,
      Provider<AppRouter> appRouterProvider, Provider<AppDataSource> appDataSourceProvider) {
    return new MainNavigator_Factory(contextProvider, appRouterProvider, appDataSourceProvider);
  }

  public static MainNavigator newInstance(Context context, AppRouter appRouter,
      AppDataSource appDataSource) {
    return new MainNavigator(context, appRouter, appDataSource);
  }
}
