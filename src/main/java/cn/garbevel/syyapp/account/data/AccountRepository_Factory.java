/*
 * Dagger factory that builds an AccountRepository from three providers. The static create method
 * wraps the providers, and each get call resolves all three and hands the values to newInstance.
 * Whether the dependencies are shared between repositories therefore depends on how each provider
 * is scoped.
 */
package cn.garbevel.syyapp.account.data;

import com.app.base.app.AndroidKit;
import com.app.base.data.app.AppDataSource;

import javax.inject.Provider;

public final class AccountRepository_Factory implements Provider<AccountRepository> {
  private final Provider<AccountApi> accountApiProvider;

  private final Provider<AndroidKit> androidKitProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  public AccountRepository_Factory(Provider<AccountApi> accountApiProvider,
      Provider<AndroidKit> androidKitProvider, Provider<AppDataSource> appDataSourceProvider) {
    this.accountApiProvider = accountApiProvider;
    this.androidKitProvider = androidKitProvider;
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public AccountRepository get() {
    // Each provider is queried on every call, in constructor order: API, Android kit, app data
    // source.
    return newInstance(accountApiProvider.get(), androidKitProvider.get(), appDataSourceProvider.get());
  }

  public static AccountRepository_Factory create(Provider<AccountApi> accountApiProvider,
      Provider<AndroidKit> androidKitProvider, Provider<AppDataSource> appDataSourceProvider) {
    return new AccountRepository_Factory(accountApiProvider, androidKitProvider, appDataSourceProvider);
  }

  /**
   * Constructs the repository without going through providers, for when the three dependencies are
   * already at hand.
   */
  public static AccountRepository newInstance(AccountApi accountApi, AndroidKit androidKit,
      AppDataSource appDataSource) {
    return new AccountRepository(accountApi, androidKit, appDataSource);
  }
}
