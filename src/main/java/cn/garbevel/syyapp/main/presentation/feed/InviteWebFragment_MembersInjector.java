package cn.garbevel.syyapp.main.presentation.feed;

import cn.garbevel.syyapp.main.MainNavigator;

import com.app.base.data.app.AppDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the app data source and navigator fields of an InviteWebFragment. The navigator field is
 * named mNavigator, which is why its setter is injectMNavigator.
 */
public final class InviteWebFragment_MembersInjector implements MembersInjector<InviteWebFragment> {
  private final Provider<AppDataSource> appDataSourceProvider;

  private final Provider<MainNavigator> mNavigatorProvider;

  public InviteWebFragment_MembersInjector(Provider<AppDataSource> appDataSourceProvider,
      Provider<MainNavigator> mNavigatorProvider) {
    this.appDataSourceProvider = appDataSourceProvider;
    this.mNavigatorProvider = mNavigatorProvider;
  }

  public static MembersInjector<InviteWebFragment> create(
      Provider<AppDataSource> appDataSourceProvider,
      Provider<MainNavigator> mNavigatorProvider) {
    return new InviteWebFragment_MembersInjector(appDataSourceProvider, mNavigatorProvider);
  }

  @Override
  public void injectMembers(InviteWebFragment instance) {
    // The data source is set before the navigator. Neither is read here, so the order only decides
    // which provider is called first.
    injectAppDataSource(instance, appDataSourceProvider.get());
    injectMNavigator(instance, mNavigatorProvider.get());
  }

  public static void injectAppDataSource(InviteWebFragment instance,
      AppDataSource appDataSource) {
    instance.appDataSource = appDataSource;
  }

  public static void injectMNavigator(InviteWebFragment instance, MainNavigator mNavigator) {
    instance.mNavigator = mNavigator;
  }
}
