/*
 * Fills four fields of an ActivitiesDetailFragment from Dagger providers: ErrorHandler,
 * AppDataSource, MainNavigator and MainEventCenter. injectMembers asks each provider once and
 * hands the value to a static setter. Each setter writes the fragment field directly, so those
 * fields must be reachable from this package and not final. Providers are resolved when a fragment
 * is injected, not when the injector is built, and each static setter can also be called on its
 * own to set a single field.
 */
package cn.garbevel.syyapp.main.presentation.activity;

import cn.garbevel.syyapp.main.MainNavigator;
import cn.garbevel.syyapp.main.common.MainEventCenter;

import com.app.base.app.ErrorHandler;
import com.app.base.data.app.AppDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivitiesDetailFragment_MembersInjector implements MembersInjector<ActivitiesDetailFragment> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  private final Provider<MainNavigator> mNavigatorProvider;

  private final Provider<MainEventCenter> mainEventCenterProvider;

  public ActivitiesDetailFragment_MembersInjector(Provider<ErrorHandler> errorHandlerProvider,
      Provider<AppDataSource> appDataSourceProvider, Provider<MainNavigator> mNavigatorProvider,
      Provider<MainEventCenter> mainEventCenterProvider) {
    // The four provider types all differ, so arguments passed in the wrong order fail to compile
    // rather than miswire.
    this.errorHandlerProvider = errorHandlerProvider;
    this.appDataSourceProvider = appDataSourceProvider;
    this.mNavigatorProvider = mNavigatorProvider;
    this.mainEventCenterProvider = mainEventCenterProvider;
  }

  public static MembersInjector<ActivitiesDetailFragment> create(
      Provider<ErrorHandler> errorHandlerProvider, Provider<AppDataSource> appDataSourceProvider,
      Provider<MainNavigator> mNavigatorProvider,
      Provider<MainEventCenter> mainEventCenterProvider) {
    return new ActivitiesDetailFragment_MembersInjector(errorHandlerProvider, appDataSourceProvider, mNavigatorProvider, mainEventCenterProvider);
  }

  @Override
  public void injectMembers(ActivitiesDetailFragment instance) {
    // Fields are set one at a time. If a provider throws, the fields set before it keep their new
    // values and the rest stay untouched.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectAppDataSource(instance, appDataSourceProvider.get());
    injectMNavigator(instance, mNavigatorProvider.get());
    injectMainEventCenter(instance, mainEventCenterProvider.get());
  }

  public static void injectErrorHandler(ActivitiesDetailFragment instance,
      ErrorHandler errorHandler) {
    // A plain field write with no null check, so a null from the provider is stored as is and
    // replaces any earlier value.
    instance.errorHandler = errorHandler;
  }

  public static void injectAppDataSource(ActivitiesDetailFragment instance,
      AppDataSource appDataSource) {
    instance.appDataSource = appDataSource;
  }

  public static void injectMNavigator(ActivitiesDetailFragment instance,
      MainNavigator mNavigator) {
    instance.mNavigator = mNavigator;
  }

  public static void injectMainEventCenter(ActivitiesDetailFragment instance,
      MainEventCenter mainEventCenter) {
    instance.mainEventCenter = mainEventCenter;
  }
}
