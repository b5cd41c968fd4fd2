/*
 * Holds one provider and, on each injection, resolves it and assigns the result to the fragment.
 */
package cn.garbevel.syyapp.main.presentation.feed;

import com.app.base.data.app.AppDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the app data source field of an InviteWebFragment, its only injected field.
 */
public final class InviteWebFragment_MembersInjector implements MembersInjector<InviteWebFragment> {
  private final Provider<AppDataSource> appDataSourceProvider;

  /**
   * Only stores the provider. Nothing is resolved until injectMembers runs.
   */
  public InviteWebFragment_MembersInjector(Provider<AppDataSource> appDataSourceProvider) {
    this.appDataSourceProvider = appDataSourceProvider;
  }

  public static MembersInjector<InviteWebFragment> create(
      Provider<AppDataSource> appDataSourceProvider) {
    return new InviteWebFragment_MembersInjector(appDataSourceProvider);
  }

  /**
   * Calls get() once per injected fragment, so injecting two fragments asks the provider twice.
   */
  @Override
  public void injectMembers(InviteWebFragment instance) {
    injectAppDataSource(instance, appDataSourceProvider.get());
  }

  /**
   * Assigns the field directly, so InviteWebFragment's appDataSource must be visible within this
   * package.
   */
  public static void injectAppDataSource(InviteWebFragment instance,
      AppDataSource appDataSource) {
    instance.appDataSource = appDataSource;
  }
}
