/*
 * A Dagger Factory whose get wraps the stored app data source provider in a new
 * LauncherViewModule_AssistedFactory, handing over the provider rather than its value. create and
 * newInstance are static equivalents of the constructor and of get, so other wiring code can build
 * either object directly.
 */
package cn.garbevel.syyapp.launcher;

import com.app.base.data.app.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LauncherViewModule_AssistedFactory_Factory implements Factory<LauncherViewModule_AssistedFactory> {
  private final Provider<AppDataSource> appDataSourceProvider;

  public LauncherViewModule_AssistedFactory_Factory(Provider<AppDataSource> appDataSourceProvider) {
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public LauncherViewModule_AssistedFactory get() {
    return newInstance(appDataSourceProvider);
  }

  public static LauncherViewModule_AssistedFactory_Factory create(
      Provider<AppDataSource> appDataSourceProvider) {
    return new LauncherViewModule_AssistedFactory_Factory(appDataSourceProvider);
  }

  public static LauncherViewModule_AssistedFactory newInstance(
      Provider<AppDataSource> appDataSourceProvider) {
    return new LauncherViewModule_AssistedFactory(appDataSourceProvider);
  }
}
