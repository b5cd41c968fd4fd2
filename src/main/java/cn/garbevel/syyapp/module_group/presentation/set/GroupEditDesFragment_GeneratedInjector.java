/*
 * Declares one method that takes a GroupEditDesFragment for dependency injection.
 */
package cn.garbevel.syyapp.module_group.presentation.set;

public interface GroupEditDesFragment_GeneratedInjector {
  void injectGroupEditDesFragment(GroupEditDesFragment groupEditDesFragment);
}
