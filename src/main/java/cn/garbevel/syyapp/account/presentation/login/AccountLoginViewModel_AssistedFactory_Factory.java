/*
 * Constructs AccountLoginViewModel_AssistedFactory for Dagger. Unlike a plain factory, get hands
 * the providers themselves to newInstance, not their values, so no AccountDataSource or
 * StorageManager is created until the assisted factory's create runs.
 */
package cn.garbevel.syyapp.account.presentation.login;

import cn.garbevel.syyapp.account.data.AccountDataSource;

import com.app.base.data.app.StorageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountLoginViewModel_AssistedFactory_Factory implements Factory<AccountLoginViewModel_AssistedFactory> {
  private final Provider<AccountDataSource> accountDataSourceProvider;

  private final Provider<StorageManager> storageManagerProvider;

  public AccountLoginViewModel_AssistedFactory_Factory(
      Provider<AccountDataSource> accountDataSourceProvider,
      Provider<StorageManager> storageManagerProvider) {
    this.accountDataSourceProvider = accountDataSourceProvider;
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public AccountLoginViewModel_AssistedFactory get() {
    // Passing the providers defers resolution; calling get on them here would fix one data source
    // and one storage manager for every ViewModel this factory makes.
    return newInstance(accountDataSourceProvider, storageManagerProvider);
  }

  public static AccountLoginViewModel_AssistedFactory_Factory create(
      Provider<AccountDataSource> accountDataSourceProvider,
      Provider<StorageManager> storageManagerProvider) {
    return new AccountLoginViewModel_AssistedFactory_Factory(accountDataSourceProvider, storageManagerProvider);
  }

  public static AccountLoginViewModel_AssistedFactory newInstance(
      Provider<AccountDataSource> accountDataSourceProvider,
      Provider<StorageManager> storageManagerProvider) {
    // Returns a new assisted factory on each call, and each one holds the same two providers.
    return new AccountLoginViewModel_AssistedFactory(accountDataSourceProvider, storageManagerProvider);
  }
}
