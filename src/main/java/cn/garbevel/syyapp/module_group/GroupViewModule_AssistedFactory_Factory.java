/*
 * Produces GroupViewModule_AssistedFactory instances from providers of the group and app data
 * sources. get and newInstance pass the providers themselves, not their values, so no data source
 * is resolved until the assisted factory's create is called.
 */
package cn.garbevel.syyapp.module_group;

import cn.garbevel.syyapp.module_group.data.GroupDataSource;

import com.app.base.data.app.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupViewModule_AssistedFactory_Factory implements Factory<GroupViewModule_AssistedFactory> {
  private final Provider<GroupDataSource> groupDataSourceProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  public GroupViewModule_AssistedFactory_Factory(
      Provider<GroupDataSource> groupDataSourceProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    this.groupDataSourceProvider = groupDataSourceProvider;
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public GroupViewModule_AssistedFactory get() {
    // Each get returns a new assisted factory that wraps the same two providers.
    return newInstance(groupDataSourceProvider, appDataSourceProvider);
  }

  public static GroupViewModule_AssistedFactory_Factory create(
      Provider<GroupDataSource> groupDataSourceProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    return new GroupViewModule_AssistedFactory_Factory(groupDataSourceProvider, appDataSourceProvider);
  }

  /**
   * Usable directly when the caller already holds the two providers.
   */
  public static GroupViewModule_AssistedFactory newInstance(
      Provider<GroupDataSource> groupDataSourceProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    return new GroupViewModule_AssistedFactory(groupDataSourceProvider, appDataSourceProvider);
  }
}
