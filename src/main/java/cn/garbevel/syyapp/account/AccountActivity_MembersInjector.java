/*
 * Fills the appDataSource field of an AccountActivity from a provider. injectMembers takes one
 * AppDataSource from the provider on each call and hands it to the static setter, which other code
 * can also call directly.
 */
package cn.garbevel.syyapp.account;

import com.app.base.data.app.AppDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountActivity_MembersInjector implements MembersInjector<AccountActivity> {
  private final Provider<AppDataSource> appDataSourceProvider;

  public AccountActivity_MembersInjector(Provider<AppDataSource> appDataSourceProvider) {
    this.appDataSourceProvider = appDataSourceProvider;
  }

  public static MembersInjector<AccountActivity> create(
      Provider<AppDataSource> appDataSourceProvider) {
    return new AccountActivity_MembersInjector(appDataSourceProvider);
  }

  @Override
  public void injectMembers(AccountActivity instance) {
    injectAppDataSource(instance, appDataSourceProvider.get());
  }

  public static void injectAppDataSource(AccountActivity instance, AppDataSource appDataSource) {
    // Assigns the field directly, with no null check, so whatever the provider returned is stored.
    instance.appDataSource = appDataSource;
  }
}
