/*
 * Exposes one entry point that injects dependencies into an InvitationCodeFragment.
 */
package cn.garbevel.syyapp.account.presentation.invitation;

public interface InvitationCodeFragment_GeneratedInjector {
  void injectInvitationCodeFragment(InvitationCodeFragment invitationCodeFragment);
}
