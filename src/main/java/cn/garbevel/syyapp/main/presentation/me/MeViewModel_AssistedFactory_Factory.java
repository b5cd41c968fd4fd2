/*
 * Supplies MeViewModel_AssistedFactory instances to Dagger. It stores five providers and, on each
 * get, passes the providers themselves rather than their values to the assisted factory. As a
 * result, no dependency is fetched until that factory's create runs. The static create builds this
 * Factory, and the static newInstance builds an assisted factory from whatever providers it is
 * given.
 */
package cn.garbevel.syyapp.main.presentation.me;

import cn.garbevel.syyapp.main.common.MainEventCenter;
import cn.garbevel.syyapp.main.common.PostMapper;
import cn.garbevel.syyapp.main.data.MainDataSource;

import com.android.base.concurrent.SchedulerProvider;
import com.app.base.data.app.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeViewModel_AssistedFactory_Factory implements Factory<MeViewModel_AssistedFactory> {
  private final Provider<AppDataSource> appDataSourceProvider;

  private final Provider<MainDataSource> mainDataSourceProvider;

  /**
   * Unlike its neighbours this field lacks a Provider suffix, but it is a Provider of
   * SchedulerProvider.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<PostMapper> postMapperProvider;

  private final Provider<MainEventCenter> mainEventCenterProvider;

  public MeViewModel_AssistedFactory_Factory(Provider<AppDataSource> appDataSourceProvider,
      Provider<MainDataSource> mainDataSourceProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<PostMapper> postMapperProvider,
      Provider<MainEventCenter> mainEventCenterProvider) {
    this.appDataSourceProvider = appDataSourceProvider;
    this.mainDataSourceProvider = mainDataSourceProvider;
    this.schedulerProvider = schedulerProvider;
    this.postMapperProvider = postMapperProvider;
    this.mainEventCenterProvider = mainEventCenterProvider;
  }

  /**
   * Returns a new assisted factory on every call; all of them share the same five providers held
   * here.
   */
  @Override
  public MeViewModel_AssistedFactory get() {
    return newInstance(appDataSourceProvider, mainDataSourceProvider, schedulerProvider, postMapperProvider, mainEventCenterProvider);
  }

  public static MeViewModel_AssistedFactory_Factory create(
      Provider<AppDataSource> appDataSourceProvider,
      Provider<MainDataSource> mainDataSourceProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<PostMapper> postMapperProvider,
      Provider<MainEventCenter> mainEventCenterProvider) {
    return new MeViewModel_AssistedFactory_Factory(appDataSourceProvider, mainDataSourceProvider, schedulerProvider, postMapperProvider, mainEventCenterProvider);
  }

  /**
   * Sitting in the same package lets this call the package-private constructor of
   * MeViewModel_AssistedFactory.
   */
  public static MeViewModel_AssistedFactory newInstance(Provider<AppDataSource> appDataSource,
      Provider<MainDataSource> mainDataSource, Provider<SchedulerProvider> schedulerProvider,
      Provider<PostMapper> postMapper, Provider<MainEventCenter> mainEventCenter) {
    return new MeViewModel_AssistedFactory(appDataSource, mainDataSource, schedulerProvider, postMapper, mainEventCenter);
  }
}
