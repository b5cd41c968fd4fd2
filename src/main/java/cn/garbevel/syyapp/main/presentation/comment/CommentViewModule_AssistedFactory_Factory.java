/*
 * Supplies CommentViewModule_AssistedFactory objects to the dependency graph. It stores five
 * providers, and get hands the providers themselves, not their values, to newInstance, which calls
 * the assisted factory's constructor. Nothing is built until that assisted factory creates a view
 * model. create and newInstance are static entry points, so neither needs an instance of this
 * class first.
 */
package cn.garbevel.syyapp.main.presentation.comment;

import cn.garbevel.syyapp.main.common.GroupEventCenter;
import cn.garbevel.syyapp.main.common.PostMapper;
import cn.garbevel.syyapp.main.data.MainDataSource;

import com.android.base.concurrent.SchedulerProvider;
import com.app.base.data.app.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentViewModule_AssistedFactory_Factory implements Factory<CommentViewModule_AssistedFactory> {
  private final Provider<AppDataSource> appDataSourceProvider;

  private final Provider<MainDataSource> mainDataSourceProvider;

  private final Provider<PostMapper> postMapperProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<GroupEventCenter> mainEventCenterProvider;

  /**
   * Only stores the providers. Nothing is resolved here or in get.
   */
  public CommentViewModule_AssistedFactory_Factory(Provider<AppDataSource> appDataSourceProvider,
      Provider<MainDataSource> mainDataSourceProvider, Provider<PostMapper> postMapperProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<GroupEventCenter> mainEventCenterProvider) {
    this.appDataSourceProvider = appDataSourceProvider;
    this.mainDataSourceProvider = mainDataSourceProvider;
    this.postMapperProvider = postMapperProvider;
    this.schedulerProvider = schedulerProvider;
    this.mainEventCenterProvider = mainEventCenterProvider;
  }

  /**
   * Returns a new assisted factory on every call, so two calls yield two distinct objects that
   * share the same five providers.
   */
  @Override
  public CommentViewModule_AssistedFactory get() {
    return newInstance(appDataSourceProvider, mainDataSourceProvider, postMapperProvider, schedulerProvider, mainEventCenterProvider);
  }

  /**
   * Equivalent to the constructor, but returns the concrete type so the caller can call get
   * directly.
   */
  public static CommentViewModule_AssistedFactory_Factory create(
      Provider<AppDataSource> appDataSourceProvider,
      Provider<MainDataSource> mainDataSourceProvider, Provider<PostMapper> postMapperProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<GroupEventCenter> mainEventCenterProvider) {
    return new CommentViewModule_AssistedFactory_Factory(appDataSourceProvider, mainDataSourceProvider, postMapperProvider, schedulerProvider, mainEventCenterProvider);
  }

  /**
   * Parameter order mirrors the assisted factory's constructor. All five types differ, so passing
   * two in swapped positions is a compile error rather than a silent mix-up.
   */
  public static CommentViewModule_AssistedFactory newInstance(
      Provider<AppDataSource> appDataSourceProvider,
      Provider<MainDataSource> mainDataSourceProvider, Provider<PostMapper> postMapperProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<GroupEventCenter> mainEventCenterProvider) {
    return new CommentViewModule_AssistedFactory(appDataSourceProvider, mainDataSourceProvider, postMapperProvider, schedulerProvider, mainEventCenterProvider);
  }
}
