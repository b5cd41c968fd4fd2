/*
 * Constructs LoginViewModel_AssistedFactory for Dagger. get hands the providers themselves to
 * newInstance, not their values, so no AccountDataSource or StorageManager is created until the
 * assisted factory's create runs.
 */
package cn.garbevel.syyapp.account.presentation.login;

import cn.garbevel.syyapp.account.data.AccountDataSource;

import com.app.base.data.app.StorageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_AssistedFactory_Factory implements Factory<LoginViewModel_AssistedFactory> {
  private final Provider<AccountDataSource> accountDataSourceProvider;

  private final Provider<StorageManager> storageManagerProvider;

  public LoginViewModel_AssistedFactory_Factory(
      Provider<AccountDataSource> accountDataSourceProvider,
      Provider<StorageManager> storageManagerProvider) {
    this.accountDataSourceProvider = accountDataSourceProvider;
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public LoginViewModel_AssistedFactory get() {
    // Passing the providers defers resolution; resolving them here would fix one data source and
    // one storage manager for every LoginViewModel this factory makes.
    return newInstance(accountDataSourceProvider, storageManagerProvider);
  }

  public static LoginViewModel_AssistedFactory_Factory create(
      Provider<AccountDataSource> accountDataSourceProvider,
      Provider<StorageManager> storageManagerProvider) {
    return new LoginViewModel_AssistedFactory_Factory(accountDataSourceProvider, storageManagerProvider);
  }

  public static LoginViewModel_AssistedFactory newInstance(
      Provider<AccountDataSource> accountDataSourceProvider,
      Provider<StorageManager> storageManagerProvider) {
    // Returns a new assisted factory on each call, and each one holds the same two providers.
    return new LoginViewModel_AssistedFactory(accountDataSourceProvider, storageManagerProvider);
  }
}
