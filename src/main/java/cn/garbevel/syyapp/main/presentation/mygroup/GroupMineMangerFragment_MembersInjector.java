/*
 * Fills four fields of a GroupMineMangerFragment from stored providers. injectMembers takes one
 * value from each provider and hands it to a static setter, which assigns the fragment's field
 * directly, so that field cannot be private. The fields are the same ones the join fragment's
 * injector fills, but the providers are taken in a different order.
 */
package cn.garbevel.syyapp.main.presentation.mygroup;

import cn.garbevel.syyapp.main.MainNavigator;
import cn.garbevel.syyapp.main.common.MainEventCenter;

import com.app.base.app.ErrorHandler;
import com.app.base.data.app.AppDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupMineMangerFragment_MembersInjector implements MembersInjector<GroupMineMangerFragment> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<MainNavigator> mNavigatorProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  private final Provider<MainEventCenter> groupEventCenterProvider;

  /**
   * The parameter order here is error handler, navigator, data source, event center, which differs
   * from GroupMineJoinFragment_MembersInjector. Every parameter has a distinct type, so swapped
   * arguments fail to compile. A null provider is not rejected here and only fails later, at its
   * get call.
   */
  public GroupMineMangerFragment_MembersInjector(Provider<ErrorHandler> errorHandlerProvider,
      Provider<MainNavigator> mNavigatorProvider, Provider<AppDataSource> appDataSourceProvider,
      Provider<MainEventCenter> groupEventCenterProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.mNavigatorProvider = mNavigatorProvider;
    this.appDataSourceProvider = appDataSourceProvider;
    this.groupEventCenterProvider = groupEventCenterProvider;
  }

  public static MembersInjector<GroupMineMangerFragment> create(
      Provider<ErrorHandler> errorHandlerProvider, Provider<MainNavigator> mNavigatorProvider,
      Provider<AppDataSource> appDataSourceProvider,
      Provider<MainEventCenter> groupEventCenterProvider) {
    // Static factory equivalent to the constructor, with the same argument order.
    return new GroupMineMangerFragment_MembersInjector(errorHandlerProvider, mNavigatorProvider, appDataSourceProvider, groupEventCenterProvider);
  }

  @Override
  public void injectMembers(GroupMineMangerFragment instance) {
    // Values are fetched and assigned one at a time in this order, so an exception from a later
    // get leaves the earlier fields already set.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectMNavigator(instance, mNavigatorProvider.get());
    injectAppDataSource(instance, appDataSourceProvider.get());
    injectGroupEventCenter(instance, groupEventCenterProvider.get());
  }

  public static void injectErrorHandler(GroupMineMangerFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  /**
   * Each static setter assigns one field on its own, without going through any provider.
   */
  public static void injectMNavigator(GroupMineMangerFragment instance, MainNavigator mNavigator) {
    instance.mNavigator = mNavigator;
  }

  public static void injectAppDataSource(GroupMineMangerFragment instance,
      AppDataSource appDataSource) {
    instance.appDataSource = appDataSource;
  }

  public static void injectGroupEventCenter(GroupMineMangerFragment instance,
      MainEventCenter groupEventCenter) {
    instance.groupEventCenter = groupEventCenter;
  }
}
