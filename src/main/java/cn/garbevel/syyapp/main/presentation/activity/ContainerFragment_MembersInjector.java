/*
 * Injects three services into a ContainerFragment. injectMembers takes a MainNavigator, an
 * AppDataSource and a MainEventCenter from their providers, in that order, and passes each to a
 * static setter. The constructor and create() only store providers, so nothing is resolved until a
 * fragment is injected. Unlike the other two fragment injectors, this one supplies no
 * ErrorHandler.
 */
package cn.garbevel.syyapp.main.presentation.activity;

import cn.garbevel.syyapp.main.MainNavigator;
import cn.garbevel.syyapp.main.common.MainEventCenter;
import com.app.base.data.app.AppDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mNavigator, appDataSource and mainEventCenter on ContainerFragment and writes the fields
 * directly, so they must not be private.
 */
public final class ContainerFragment_MembersInjector implements MembersInjector<ContainerFragment> {
  private final Provider<MainNavigator> mNavigatorProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  private final Provider<MainEventCenter> mainEventCenterProvider;

  /**
   * The three provider types differ, so passing them in the wrong order does not compile.
   */
  public ContainerFragment_MembersInjector(Provider<MainNavigator> mNavigatorProvider,
      Provider<AppDataSource> appDataSourceProvider,
      Provider<MainEventCenter> mainEventCenterProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.appDataSourceProvider = appDataSourceProvider;
    this.mainEventCenterProvider = mainEventCenterProvider;
  }

  /**
   * Returns the MembersInjector interface type, so callers do not depend on this concrete class.
   */
  public static MembersInjector<ContainerFragment> create(
      Provider<MainNavigator> mNavigatorProvider, Provider<AppDataSource> appDataSourceProvider,
      Provider<MainEventCenter> mainEventCenterProvider) {
    return new ContainerFragment_MembersInjector(mNavigatorProvider, appDataSourceProvider, mainEventCenterProvider);
  }

  @Override
  public void injectMembers(ContainerFragment instance) {
    // Each injection asks the providers again. Whether fragments share one event center depends on
    // that binding's scope.
    injectMNavigator(instance, mNavigatorProvider.get());
    // If this provider throws, mNavigator has already been set and the event center keeps its old
    // value.
    injectAppDataSource(instance, appDataSourceProvider.get());
    injectMainEventCenter(instance, mainEventCenterProvider.get());
  }

  public static void injectMNavigator(ContainerFragment instance, MainNavigator mNavigator) {
    // Stores the reference with no null check, replacing any earlier value.
    instance.mNavigator = mNavigator;
  }

  public static void injectAppDataSource(ContainerFragment instance, AppDataSource appDataSource) {
    instance.appDataSource = appDataSource;
  }

  public static void injectMainEventCenter(ContainerFragment instance,
      MainEventCenter mainEventCenter) {
    instance.mainEventCenter = mainEventCenter;
  }
}
