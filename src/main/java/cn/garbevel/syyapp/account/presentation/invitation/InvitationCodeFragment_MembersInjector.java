/*
 * Fills the accountNavigator field of an InvitationCodeFragment: injectMembers pulls a value from
 * the held Provider and hands it to the static injectAccountNavigator, which assigns the field
 * directly.
 */
package cn.garbevel.syyapp.account.presentation.invitation;

import cn.garbevel.syyapp.account.AccountNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvitationCodeFragment_MembersInjector implements MembersInjector<InvitationCodeFragment> {
  private final Provider<AccountNavigator> accountNavigatorProvider;

  public InvitationCodeFragment_MembersInjector(Provider<AccountNavigator> accountNavigatorProvider) {
    this.accountNavigatorProvider = accountNavigatorProvider;
  }

  public static MembersInjector<InvitationCodeFragment> create(
      Provider<AccountNavigator> accountNavigatorProvider) {
    return new InvitationCodeFragment_MembersInjector(accountNavigatorProvider);
  }

  @Override
  public void injectMembers(InvitationCodeFragment instance) {
    // Calls get on every injection rather than caching, so each call may receive a new or a shared
    // navigator, as the provider decides.
    injectAccountNavigator(instance, accountNavigatorProvider.get());
  }

  public static void injectAccountNavigator(InvitationCodeFragment instance,
      AccountNavigator accountNavigator) {
    // A direct field write, so accountNavigator must stay non-private and visible within this
    // package.
    instance.accountNavigator = accountNavigator;
  }
}
