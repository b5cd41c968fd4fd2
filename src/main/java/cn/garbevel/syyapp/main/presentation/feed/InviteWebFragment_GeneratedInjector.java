/*
 * Declares the single method through which an InviteWebFragment gets its dependencies set.
 */
package cn.garbevel.syyapp.main.presentation.feed;

public interface InviteWebFragment_GeneratedInjector {
  void injectInviteWebFragment(InviteWebFragment inviteWebFragment);
}
