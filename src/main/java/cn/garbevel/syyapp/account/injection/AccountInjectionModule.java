/*
 * Dagger module that binds the account API and data source. The API is created from the shared
 * ServiceFactory, and any request for AccountDataSource resolves to the AccountRepository instance
 * Dagger supplies.
 */
package cn.garbevel.syyapp.account.injection;

import cn.garbevel.syyapp.account.data.AccountApi;
import cn.garbevel.syyapp.account.data.AccountDataSource;
import cn.garbevel.syyapp.account.data.AccountRepository;

import com.android.sdk.net.core.service.ServiceFactory;

import dagger.Provides;

@dagger.Module
public class AccountInjectionModule {

  @Provides
  static AccountApi provideAccountApi(ServiceFactory serviceFactory) {
    return serviceFactory.create(AccountApi.class);
  }

  @Provides
  static AccountDataSource provideAccountDataSource(AccountRepository accountRepository) {
    return accountRepository;
  }
}
