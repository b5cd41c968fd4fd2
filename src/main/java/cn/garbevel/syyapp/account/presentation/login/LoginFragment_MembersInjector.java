/*
 * Fills the accountNavigator and errorHandler fields of a LoginFragment. injectMembers fetches one
 * value from each provider and hands it to the matching static setter; either setter can also be
 * called on its own.
 */
package cn.garbevel.syyapp.account.presentation.login;

import cn.garbevel.syyapp.account.AccountNavigator;

import com.app.base.app.ErrorHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<AccountNavigator> accountNavigatorProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public LoginFragment_MembersInjector(Provider<AccountNavigator> accountNavigatorProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.accountNavigatorProvider = accountNavigatorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<AccountNavigator> accountNavigatorProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new LoginFragment_MembersInjector(accountNavigatorProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // Fetches and sets the navigator before the error handler, so if the navigator provider
    // throws, the errorHandler field stays unset.
    injectAccountNavigator(instance, accountNavigatorProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static void injectAccountNavigator(LoginFragment instance,
      AccountNavigator accountNavigator) {
    instance.accountNavigator = accountNavigator;
  }

  public static void injectErrorHandler(LoginFragment instance, ErrorHandler errorHandler) {
    // Plain field assignment, so a later injection replaces the earlier handler.
    instance.errorHandler = errorHandler;
  }
}
