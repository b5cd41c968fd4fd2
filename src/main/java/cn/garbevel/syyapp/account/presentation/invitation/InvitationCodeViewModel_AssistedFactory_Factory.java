/*
 * Builds InvitationCodeViewModel_AssistedFactory instances for the dependency graph: create wraps
 * an AccountDataSource provider, and get passes that provider itself, not a resolved value, into
 * newInstance, which calls the factory's constructor.
 */
package cn.garbevel.syyapp.account.presentation.invitation;

import cn.garbevel.syyapp.account.data.AccountDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InvitationCodeViewModel_AssistedFactory_Factory implements Factory<InvitationCodeViewModel_AssistedFactory> {
  private final Provider<AccountDataSource> accountDataSourceProvider;

  public InvitationCodeViewModel_AssistedFactory_Factory(
      Provider<AccountDataSource> accountDataSourceProvider) {
    this.accountDataSourceProvider = accountDataSourceProvider;
  }

  @Override
  public InvitationCodeViewModel_AssistedFactory get() {
    // The provider is passed unresolved, so the data source is fetched only when the assisted
    // factory's create builds a view model.
    return newInstance(accountDataSourceProvider);
  }

  public static InvitationCodeViewModel_AssistedFactory_Factory create(
      Provider<AccountDataSource> accountDataSourceProvider) {
    return new InvitationCodeViewModel_AssistedFactory_Factory(accountDataSourceProvider);
  }

  public static InvitationCodeViewModel_AssistedFactory newInstance(
      Provider<AccountDataSource> accountDataSource) {
    return new InvitationCodeViewModel_AssistedFactory(accountDataSource);
  }
}
