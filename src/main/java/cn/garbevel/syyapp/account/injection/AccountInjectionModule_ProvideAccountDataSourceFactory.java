/*
 * Supplies AccountDataSource to Dagger. get asks the provider for an AccountRepository and passes
 * it through the module's provideAccountDataSource, which returns that same object. The result is
 * then null-checked.
 */
package cn.garbevel.syyapp.account.injection;

import cn.garbevel.syyapp.account.data.AccountDataSource;
import cn.garbevel.syyapp.account.data.AccountRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountInjectionModule_ProvideAccountDataSourceFactory implements Factory<AccountDataSource> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  public AccountInjectionModule_ProvideAccountDataSourceFactory(
      Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public AccountDataSource get() {
    // Whether repeated calls share one repository depends on the provider passed in, because this
    // class keeps no instance of its own.
    return provideAccountDataSource(accountRepositoryProvider.get());
  }

  public static AccountInjectionModule_ProvideAccountDataSourceFactory create(
      Provider<AccountRepository> accountRepositoryProvider) {
    return new AccountInjectionModule_ProvideAccountDataSourceFactory(accountRepositoryProvider);
  }

  public static AccountDataSource provideAccountDataSource(AccountRepository accountRepository) {
    // Throws NullPointerException with this message if the module yields null.
    return Preconditions.checkNotNull(AccountInjectionModule.provideAccountDataSource(accountRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
