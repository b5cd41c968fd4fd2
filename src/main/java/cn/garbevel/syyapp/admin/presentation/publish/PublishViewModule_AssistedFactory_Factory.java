package cn.garbevel.syyapp.admin.presentation.publish;

import cn.garbevel.syyapp.admin.data.AdminDataSource;

import com.app.base.data.app.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a new PublishViewModule_AssistedFactory on every get(). It keeps the providers
 * themselves rather than their values.
 */
public final class PublishViewModule_AssistedFactory_Factory implements Factory<PublishViewModule_AssistedFactory> {
  private final Provider<AdminDataSource> activityDataSourceProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  public PublishViewModule_AssistedFactory_Factory(
      Provider<AdminDataSource> activityDataSourceProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    this.activityDataSourceProvider = activityDataSourceProvider;
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public PublishViewModule_AssistedFactory get() {
    // Passes the providers through unresolved, so the data sources are fetched only when a view
    // model is created.
    return newInstance(activityDataSourceProvider, appDataSourceProvider);
  }

  public static PublishViewModule_AssistedFactory_Factory create(
      Provider<AdminDataSource> activityDataSourceProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    return new PublishViewModule_AssistedFactory_Factory(activityDataSourceProvider, appDataSourceProvider);
  }

  /**
   * Static, so a factory can be built from providers directly, without this class.
   */
  public static PublishViewModule_AssistedFactory newInstance(
      Provider<AdminDataSource> activityDataSourceProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    return new PublishViewModule_AssistedFactory(activityDataSourceProvider, appDataSourceProvider);
  }
}
