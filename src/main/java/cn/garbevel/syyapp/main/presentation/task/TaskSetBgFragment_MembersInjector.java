/*
 * Fills four fields of a TaskSetBgFragment from providers held since construction. injectMembers
 * asks each provider for a value in turn and hands it to a static setter, which writes the
 * fragment's field directly. None of those fields can be private. The parameter order matches
 * GroupMineJoinFragment's injector: error handler, data source, navigator, event center.
 */
package cn.garbevel.syyapp.main.presentation.task;

import cn.garbevel.syyapp.main.MainNavigator;
import cn.garbevel.syyapp.main.common.MainEventCenter;

import com.app.base.app.ErrorHandler;
import com.app.base.data.app.AppDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskSetBgFragment_MembersInjector implements MembersInjector<TaskSetBgFragment> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  private final Provider<MainNavigator> mNavigatorProvider;

  private final Provider<MainEventCenter> groupEventCenterProvider;

  /**
   * Providers are kept without null checks, so a null one fails only when injectMembers calls get
   * on it.
   */
  public TaskSetBgFragment_MembersInjector(Provider<ErrorHandler> errorHandlerProvider,
      Provider<AppDataSource> appDataSourceProvider, Provider<MainNavigator> mNavigatorProvider,
      Provider<MainEventCenter> groupEventCenterProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.appDataSourceProvider = appDataSourceProvider;
    this.mNavigatorProvider = mNavigatorProvider;
    this.groupEventCenterProvider = groupEventCenterProvider;
  }

  /**
   * Static factory that builds the same injector as the constructor, with the same argument order.
   */
  public static MembersInjector<TaskSetBgFragment> create(
      Provider<ErrorHandler> errorHandlerProvider, Provider<AppDataSource> appDataSourceProvider,
      Provider<MainNavigator> mNavigatorProvider,
      Provider<MainEventCenter> groupEventCenterProvider) {
    return new TaskSetBgFragment_MembersInjector(errorHandlerProvider, appDataSourceProvider, mNavigatorProvider, groupEventCenterProvider);
  }

  @Override
  public void injectMembers(TaskSetBgFragment instance) {
    // Each get runs once per injection, in this order. If one throws, the fields above it are
    // already set and the rest keep their prior values.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectAppDataSource(instance, appDataSourceProvider.get());
    injectMNavigator(instance, mNavigatorProvider.get());
    injectGroupEventCenter(instance, groupEventCenterProvider.get());
  }

  /**
   * The static setters assign one field each and can be called directly, without providers.
   */
  public static void injectErrorHandler(TaskSetBgFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectAppDataSource(TaskSetBgFragment instance,
      AppDataSource appDataSource) {
    instance.appDataSource = appDataSource;
  }

  public static void injectMNavigator(TaskSetBgFragment instance, MainNavigator mNavigator) {
    instance.mNavigator = mNavigator;
  }

  public static void injectGroupEventCenter(TaskSetBgFragment instance,
      MainEventCenter groupEventCenter) {
    instance.groupEventCenter = groupEventCenter;
  }
}
