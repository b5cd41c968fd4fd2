/*
 * Declares one method that takes a GroupPactGuestBookFragment for dependency injection.
 */
package cn.garbevel.syyapp.module_group.presentation.task;

public interface GroupPactGuestBookFragment_GeneratedInjector {
  void injectGroupPactGuestBookFragment(GroupPactGuestBookFragment groupPactGuestBookFragment);
}
