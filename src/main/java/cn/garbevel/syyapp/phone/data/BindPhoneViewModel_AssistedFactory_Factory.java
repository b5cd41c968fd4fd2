/*
 * Dagger provider for BindPhoneViewModel_AssistedFactory. It hands over the repository provider
 * itself rather than a repository, so a repository is obtained only when the assisted factory
 * creates a view model.
 */
package cn.garbevel.syyapp.phone.data;

import javax.inject.Provider;

public final class BindPhoneViewModel_AssistedFactory_Factory implements Provider<BindPhoneViewModel_AssistedFactory> {
  private final Provider<BindPhoneRepository> bindPhoneRepositoryProvider;

  public BindPhoneViewModel_AssistedFactory_Factory(
      Provider<BindPhoneRepository> bindPhoneRepositoryProvider) {
    this.bindPhoneRepositoryProvider = bindPhoneRepositoryProvider;
  }

  @Override
  public BindPhoneViewModel_AssistedFactory get() {
    // Each get returns a new assisted factory, all sharing the same repository provider.
    return newInstance(bindPhoneRepositoryProvider);
  }

  public static BindPhoneViewModel_AssistedFactory_Factory create(
      Provider<BindPhoneRepository> bindPhoneRepositoryProvider) {
    return new BindPhoneViewModel_AssistedFactory_Factory(bindPhoneRepositoryProvider);
  }

  public static BindPhoneViewModel_AssistedFactory newInstance(
      Provider<BindPhoneRepository> bindPhoneRepositoryProvider) {
    return new BindPhoneViewModel_AssistedFactory(bindPhoneRepositoryProvider);
  }
}
