/*
 * Creates ActivityViewModule_AssistedFactory instances for the dependency graph, keeping three
 * providers for the activity data source, the app data source and the scheduler provider. get
 * hands those providers, unresolved, to newInstance, which passes them to the assisted factory's
 * constructor; that factory calls get on them only inside create, when a view model is requested.
 */
package cn.garbevel.syyapp.activity;

import cn.garbevel.syyapp.activity.data.ActivityDataSource;

import com.android.base.concurrent.SchedulerProvider;
import com.app.base.data.app.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityViewModule_AssistedFactory_Factory implements Factory<ActivityViewModule_AssistedFactory> {
  private final Provider<ActivityDataSource> activityDataSourceProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ActivityViewModule_AssistedFactory_Factory(
      Provider<ActivityDataSource> activityDataSourceProvider,
      Provider<AppDataSource> appDataSourceProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.activityDataSourceProvider = activityDataSourceProvider;
    this.appDataSourceProvider = appDataSourceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ActivityViewModule_AssistedFactory get() {
    // Argument order must match newInstance and the factory constructor: activity data source, app
    // data source, then scheduler; the three types differ, so a swap would fail to compile.
    return newInstance(activityDataSourceProvider, appDataSourceProvider, schedulerProvider);
  }

  public static ActivityViewModule_AssistedFactory_Factory create(
      Provider<ActivityDataSource> activityDataSourceProvider,
      Provider<AppDataSource> appDataSourceProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ActivityViewModule_AssistedFactory_Factory(activityDataSourceProvider, appDataSourceProvider, schedulerProvider);
  }

  public static ActivityViewModule_AssistedFactory newInstance(
      Provider<ActivityDataSource> activityDataSource, Provider<AppDataSource> appDataSource,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ActivityViewModule_AssistedFactory(activityDataSource, appDataSource, schedulerProvider);
  }
}
