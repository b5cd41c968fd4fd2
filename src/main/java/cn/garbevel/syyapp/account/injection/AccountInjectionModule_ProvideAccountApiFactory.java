/*
 * Supplies AccountApi to Dagger. On each get it fetches a ServiceFactory from its provider and
 * delegates to the module's provideAccountApi, and the static helper wraps that module result in a
 * null check.
 */
package cn.garbevel.syyapp.account.injection;

import cn.garbevel.syyapp.account.data.AccountApi;

import com.android.sdk.net.core.service.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountInjectionModule_ProvideAccountApiFactory implements Factory<AccountApi> {
  private final Provider<ServiceFactory> serviceFactoryProvider;

  public AccountInjectionModule_ProvideAccountApiFactory(
      Provider<ServiceFactory> serviceFactoryProvider) {
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  @Override
  public AccountApi get() {
    return provideAccountApi(serviceFactoryProvider.get());
  }

  public static AccountInjectionModule_ProvideAccountApiFactory create(
      Provider<ServiceFactory> serviceFactoryProvider) {
    return new AccountInjectionModule_ProvideAccountApiFactory(serviceFactoryProvider);
  }

  public static AccountApi provideAccountApi(ServiceFactory serviceFactory) {
    // If the module returns a null AccountApi, checkNotNull throws with this message instead of
    // letting null reach an injected field.
    return Preconditions.checkNotNull(AccountInjectionModule.provideAccountApi(serviceFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
