/*
 * Sets the accountNavigator field of a LoginAccountFragment. injectMembers takes one
 * AccountNavigator from the provider on each call and passes it to the static setter.
 */
package cn.garbevel.syyapp.account.presentation.login;

import cn.garbevel.syyapp.account.AccountNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginAccountFragment_MembersInjector implements MembersInjector<LoginAccountFragment> {
  private final Provider<AccountNavigator> accountNavigatorProvider;

  public LoginAccountFragment_MembersInjector(
      Provider<AccountNavigator> accountNavigatorProvider) {
    this.accountNavigatorProvider = accountNavigatorProvider;
  }

  public static MembersInjector<LoginAccountFragment> create(
      Provider<AccountNavigator> accountNavigatorProvider) {
    return new LoginAccountFragment_MembersInjector(accountNavigatorProvider);
  }

  @Override
  public void injectMembers(LoginAccountFragment instance) {
    // Each injection calls the provider again, so two fragments share a navigator only if the
    // provider returns the same object.
    injectAccountNavigator(instance, accountNavigatorProvider.get());
  }

  public static void injectAccountNavigator(LoginAccountFragment instance,
      AccountNavigator accountNavigator) {
    instance.accountNavigator = accountNavigator;
  }
}
