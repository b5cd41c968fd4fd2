/*
 * Fills five dependency fields of a SettingsFragment: a DispatcherProvider, app data, navigation,
 * the main event center and error handling. Providers are kept from construction and only queried
 * when injectMembers runs. That method calls get on each once and passes the value to a static
 * setter that assigns the field directly. A provider that throws leaves the fields after it unset.
 */
package cn.garbevel.syyapp.main.presentation.me;

import cn.garbevel.syyapp.main.MainNavigator;
import cn.garbevel.syyapp.main.common.MainEventCenter;

import com.android.base.concurrent.DispatcherProvider;
import com.app.base.app.ErrorHandler;
import com.app.base.data.app.AppDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  /**
   * Despite its name this is a Provider of DispatcherProvider; calling get yields the
   * DispatcherProvider that the fragment stores.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  private final Provider<MainNavigator> mainNavigatorProvider;

  private final Provider<MainEventCenter> mainEventCenterProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  /**
   * Stores the providers without calling them; create forwards its parameters to this constructor
   * in the same positional order.
   */
  public SettingsFragment_MembersInjector(Provider<DispatcherProvider> dispatcherProvider,
      Provider<AppDataSource> appDataSourceProvider,
      Provider<MainNavigator> mainNavigatorProvider,
      Provider<MainEventCenter> mainEventCenterProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.appDataSourceProvider = appDataSourceProvider;
    this.mainNavigatorProvider = mainNavigatorProvider;
    this.mainEventCenterProvider = mainEventCenterProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<AppDataSource> appDataSourceProvider,
      Provider<MainNavigator> mainNavigatorProvider,
      Provider<MainEventCenter> mainEventCenterProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new SettingsFragment_MembersInjector(dispatcherProvider, appDataSourceProvider, mainNavigatorProvider, mainEventCenterProvider, errorHandlerProvider);
  }

  /**
   * Each call queries every provider once, in the order shown, so a second injection asks every
   * provider again.
   */
  @Override
  public void injectMembers(SettingsFragment instance) {
    injectDispatcherProvider(instance, dispatcherProvider.get());
    injectAppDataSource(instance, appDataSourceProvider.get());
    injectMainNavigator(instance, mainNavigatorProvider.get());
    injectMainEventCenter(instance, mainEventCenterProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  /**
   * Writes the fragment field directly with no null check, like every setter here.
   */
  public static void injectDispatcherProvider(SettingsFragment instance,
      DispatcherProvider dispatcherProvider) {
    instance.dispatcherProvider = dispatcherProvider;
  }

  public static void injectAppDataSource(SettingsFragment instance, AppDataSource appDataSource) {
    instance.appDataSource = appDataSource;
  }

  public static void injectMainNavigator(SettingsFragment instance, MainNavigator mainNavigator) {
    instance.mainNavigator = mainNavigator;
  }

  public static void injectMainEventCenter(SettingsFragment instance,
      MainEventCenter mainEventCenter) {
    instance.mainEventCenter = mainEventCenter;
  }

  public static void injectErrorHandler(SettingsFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
