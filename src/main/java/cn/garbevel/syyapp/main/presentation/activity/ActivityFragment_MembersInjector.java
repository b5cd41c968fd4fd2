/*
 * Injects an ActivityFragment with the same four services as the detail fragment: MainEventCenter,
 * ErrorHandler, MainNavigator and AppDataSource, taken and applied in that order. injectMembers
 * resolves each provider once per call and passes the value to a static setter that assigns the
 * field directly, so those fields must be non-private and non-final. Calling injectMembers again
 * replaces all four fields with fresh provider results.
 */
package cn.garbevel.syyapp.main.presentation.activity;

import cn.garbevel.syyapp.main.MainNavigator;
import cn.garbevel.syyapp.main.common.MainEventCenter;

import com.app.base.app.ErrorHandler;
import com.app.base.data.app.AppDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityFragment_MembersInjector implements MembersInjector<ActivityFragment> {
  private final Provider<MainEventCenter> mainEventCenterProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<MainNavigator> mNavigatorProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  /**
   * The four provider types are distinct, so a mismatch with create()'s order fails to compile
   * rather than wiring the wrong service.
   */
  public ActivityFragment_MembersInjector(Provider<MainEventCenter> mainEventCenterProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<MainNavigator> mNavigatorProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    this.mainEventCenterProvider = mainEventCenterProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.mNavigatorProvider = mNavigatorProvider;
    this.appDataSourceProvider = appDataSourceProvider;
  }

  public static MembersInjector<ActivityFragment> create(
      Provider<MainEventCenter> mainEventCenterProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<MainNavigator> mNavigatorProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    return new ActivityFragment_MembersInjector(mainEventCenterProvider, errorHandlerProvider, mNavigatorProvider, appDataSourceProvider);
  }

  @Override
  public void injectMembers(ActivityFragment instance) {
    // If any get() throws, the fields written before it keep their new values and the later ones
    // keep their old values.
    injectMainEventCenter(instance, mainEventCenterProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectMNavigator(instance, mNavigatorProvider.get());
    injectAppDataSource(instance, appDataSourceProvider.get());
  }

  public static void injectMainEventCenter(ActivityFragment instance,
      MainEventCenter mainEventCenter) {
    instance.mainEventCenter = mainEventCenter;
  }

  public static void injectErrorHandler(ActivityFragment instance, ErrorHandler errorHandler) {
    // There is no null check here; whatever the provider returns, null included, is stored.
    instance.errorHandler = errorHandler;
  }

  public static void injectMNavigator(ActivityFragment instance, MainNavigator mNavigator) {
    instance.mNavigator = mNavigator;
  }

  public static void injectAppDataSource(ActivityFragment instance, AppDataSource appDataSource) {
    instance.appDataSource = appDataSource;
  }
}
