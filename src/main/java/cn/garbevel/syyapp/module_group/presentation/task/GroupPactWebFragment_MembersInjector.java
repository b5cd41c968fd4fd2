/*
 * Fills four fields of a GroupPactWebFragment from stored Providers: errorHandler, mNavigator,
 * groupEventCenter and appDataSource. The constructor and create() take the providers in that
 * order. injectMembers asks each for a value with get() in the same order and passes it to a
 * static setter that assigns the field. The setters can also be called alone to set one field
 * without building an injector.
 */
package cn.garbevel.syyapp.module_group.presentation.task;

import cn.garbevel.syyapp.module_group.GroupMainNavigator;
import cn.garbevel.syyapp.module_group.data.GroupEventCenter;

import com.app.base.app.ErrorHandler;
import com.app.base.data.app.AppDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupPactWebFragment_MembersInjector implements MembersInjector<GroupPactWebFragment> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<GroupMainNavigator> mNavigatorProvider;

  private final Provider<GroupEventCenter> groupEventCenterProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  public GroupPactWebFragment_MembersInjector(Provider<ErrorHandler> errorHandlerProvider,
      Provider<GroupMainNavigator> mNavigatorProvider,
      Provider<GroupEventCenter> groupEventCenterProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.mNavigatorProvider = mNavigatorProvider;
    this.groupEventCenterProvider = groupEventCenterProvider;
    this.appDataSourceProvider = appDataSourceProvider;
  }

  /**
   * Takes arguments in the same order as the constructor, and each call builds a new injector.
   */
  public static MembersInjector<GroupPactWebFragment> create(
      Provider<ErrorHandler> errorHandlerProvider, Provider<GroupMainNavigator> mNavigatorProvider,
      Provider<GroupEventCenter> groupEventCenterProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    return new GroupPactWebFragment_MembersInjector(errorHandlerProvider, mNavigatorProvider, groupEventCenterProvider, appDataSourceProvider);
  }

  @Override
  public void injectMembers(GroupPactWebFragment instance) {
    // Each get() runs before its setter, so a null instance throws NullPointerException only after
    // errorHandlerProvider.get() has been called. A repeat call replaces all four fields.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectMNavigator(instance, mNavigatorProvider.get());
    injectGroupEventCenter(instance, groupEventCenterProvider.get());
    injectAppDataSource(instance, appDataSourceProvider.get());
  }

  public static void injectErrorHandler(GroupPactWebFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectMNavigator(GroupPactWebFragment instance, GroupMainNavigator mNavigator) {
    instance.mNavigator = mNavigator;
  }

  public static void injectGroupEventCenter(GroupPactWebFragment instance,
      GroupEventCenter groupEventCenter) {
    instance.groupEventCenter = groupEventCenter;
  }

  public static void injectAppDataSource(GroupPactWebFragment instance,
      AppDataSource appDataSource) {
    // There is no null check, so a null data source is stored as is.
    instance.appDataSource = appDataSource;
  }
}
