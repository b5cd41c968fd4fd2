/*
 * Fills four dependency fields of a GroupWebFragment from Dagger Provider objects. The constructor
 * or create() stores the providers. injectMembers then calls each provider's get() and passes the
 * value to a static setter that assigns the matching field, in the order error handler, navigator,
 * event center, data source. The static setters can also be called on their own to set one field.
 */
package cn.garbevel.syyapp.module_group.presentation.groupweb;

import cn.garbevel.syyapp.module_group.GroupMainNavigator;
import cn.garbevel.syyapp.module_group.data.GroupEventCenter;

import com.app.base.app.ErrorHandler;
import com.app.base.data.app.AppDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupWebFragment_MembersInjector implements MembersInjector<GroupWebFragment> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<GroupMainNavigator> mNavigatorProvider;

  private final Provider<GroupEventCenter> groupEventCenterProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  /**
   * Providers are stored without checks, so a null provider fails only later, when injectMembers
   * calls its get().
   */
  public GroupWebFragment_MembersInjector(Provider<ErrorHandler> errorHandlerProvider,
      Provider<GroupMainNavigator> mNavigatorProvider,
      Provider<GroupEventCenter> groupEventCenterProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.mNavigatorProvider = mNavigatorProvider;
    this.groupEventCenterProvider = groupEventCenterProvider;
    this.appDataSourceProvider = appDataSourceProvider;
  }

  /**
   * Takes arguments in the same order as the constructor and caches nothing, so each call returns
   * a new injector.
   */
  public static MembersInjector<GroupWebFragment> create(
      Provider<ErrorHandler> errorHandlerProvider, Provider<GroupMainNavigator> mNavigatorProvider,
      Provider<GroupEventCenter> groupEventCenterProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    return new GroupWebFragment_MembersInjector(errorHandlerProvider, mNavigatorProvider, groupEventCenterProvider, appDataSourceProvider);
  }

  @Override
  public void injectMembers(GroupWebFragment instance) {
    // Each get() runs before its setter, so a null instance throws NullPointerException only after
    // errorHandlerProvider.get() has already run.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectMNavigator(instance, mNavigatorProvider.get());
    injectGroupEventCenter(instance, groupEventCenterProvider.get());
    injectAppDataSource(instance, appDataSourceProvider.get());
  }

  public static void injectErrorHandler(GroupWebFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectMNavigator(GroupWebFragment instance, GroupMainNavigator mNavigator) {
    instance.mNavigator = mNavigator;
  }

  public static void injectGroupEventCenter(GroupWebFragment instance,
      GroupEventCenter groupEventCenter) {
    instance.groupEventCenter = groupEventCenter;
  }

  public static void injectAppDataSource(GroupWebFragment instance, AppDataSource appDataSource) {
    instance.appDataSource = appDataSource;
  }
}
