/*
 * Declares one method that takes a GroupWebFragment for dependency injection.
 */
package cn.garbevel.syyapp.module_group.presentation.groupweb;

public interface GroupWebFragment_GeneratedInjector {
  void injectGroupWebFragment(GroupWebFragment groupWebFragment);
}
