/*
 * Supplies FeedViewModule_AssistedFactory objects to the dependency graph. It holds five providers
 * from construction and forwards them, unresolved, through newInstance to the assisted factory's
 * constructor. That assisted factory resolves them only when it creates a FeedViewModule. create
 * and newInstance are static entry points, so neither needs an instance of this class first.
 */
package cn.garbevel.syyapp.main.presentation.feed;

import cn.garbevel.syyapp.main.common.GroupEventCenter;
import cn.garbevel.syyapp.main.common.PostMapper;
import cn.garbevel.syyapp.main.data.MainDataSource;

import com.android.base.concurrent.SchedulerProvider;
import com.app.base.data.app.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Factory, so the graph can call get whenever it needs an assisted factory. This class
 * adds no caching of its own.
 */
public final class FeedViewModule_AssistedFactory_Factory implements Factory<FeedViewModule_AssistedFactory> {
  private final Provider<AppDataSource> appDataSourceProvider;

  private final Provider<MainDataSource> mainDataSourceProvider;

  private final Provider<PostMapper> postMapperProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<GroupEventCenter> mainEventCenterProvider;

  /**
   * Only stores the five providers. Their order matches create and newInstance, keeping all three
   * signatures aligned.
   */
  public FeedViewModule_AssistedFactory_Factory(Provider<AppDataSource> appDataSourceProvider,
      Provider<MainDataSource> mainDataSourceProvider, Provider<PostMapper> postMapperProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<GroupEventCenter> mainEventCenterProvider) {
    this.appDataSourceProvider = appDataSourceProvider;
    this.mainDataSourceProvider = mainDataSourceProvider;
    this.postMapperProvider = postMapperProvider;
    this.schedulerProvider = schedulerProvider;
    this.mainEventCenterProvider = mainEventCenterProvider;
  }

  @Override
  public FeedViewModule_AssistedFactory get() {
    // The providers are passed through without calling get(), so no dependency is built until a
    // view model is created.
    return newInstance(appDataSourceProvider, mainDataSourceProvider, postMapperProvider, schedulerProvider, mainEventCenterProvider);
  }

  /**
   * Equivalent to the constructor, but returns the concrete type. Each call makes a new factory
   * even when given the same providers.
   */
  public static FeedViewModule_AssistedFactory_Factory create(
      Provider<AppDataSource> appDataSourceProvider,
      Provider<MainDataSource> mainDataSourceProvider, Provider<PostMapper> postMapperProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<GroupEventCenter> mainEventCenterProvider) {
    return new FeedViewModule_AssistedFactory_Factory(appDataSourceProvider, mainDataSourceProvider, postMapperProvider, schedulerProvider, mainEventCenterProvider);
  }

  /**
   * The parameter order must follow the assisted factory's constructor. All five types differ, so a
   * mismatch is caught at compile time.
   */
  public static FeedViewModule_AssistedFactory newInstance(
      Provider<AppDataSource> appDataSourceProvider,
      Provider<MainDataSource> mainDataSourceProvider, Provider<PostMapper> postMapperProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<GroupEventCenter> mainEventCenterProvider) {
    return new FeedViewModule_AssistedFactory(appDataSourceProvider, mainDataSourceProvider, postMapperProvider, schedulerProvider, mainEventCenterProvider);
  }
}
