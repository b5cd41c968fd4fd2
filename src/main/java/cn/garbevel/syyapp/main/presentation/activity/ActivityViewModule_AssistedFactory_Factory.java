/*
 * Lets Dagger build the ActivityViewModule_AssistedFactory. get() passes its two providers, not
 * their values, into a new assisted factory, so MainDataSource and AppDataSource are resolved only
 * later, when a view model is created. create() and newInstance() are the static entry points for
 * building this factory and the assisted factory directly.
 */
package cn.garbevel.syyapp.main.presentation.activity;

import cn.garbevel.syyapp.main.data.MainDataSource;

import com.app.base.data.app.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityViewModule_AssistedFactory_Factory implements Factory<ActivityViewModule_AssistedFactory> {
  private final Provider<MainDataSource> mainDataSourceProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  public ActivityViewModule_AssistedFactory_Factory(
      Provider<MainDataSource> mainDataSourceProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    this.mainDataSourceProvider = mainDataSourceProvider;
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public ActivityViewModule_AssistedFactory get() {
    // Each get() returns a new assisted factory object, but all of them share the same two
    // providers.
    return newInstance(mainDataSourceProvider, appDataSourceProvider);
  }

  public static ActivityViewModule_AssistedFactory_Factory create(
      Provider<MainDataSource> mainDataSourceProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    return new ActivityViewModule_AssistedFactory_Factory(mainDataSourceProvider, appDataSourceProvider);
  }

  public static ActivityViewModule_AssistedFactory newInstance(
      Provider<MainDataSource> mainDataSourceProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    return new ActivityViewModule_AssistedFactory(mainDataSourceProvider, appDataSourceProvider);
  }
}
