/*
 * Declares one method that takes a GroupSetFragment for dependency injection.
 */
package cn.garbevel.syyapp.module_group.presentation.set;

public interface GroupSetFragment_GeneratedInjector {
  void injectGroupSetFragment(GroupSetFragment groupSetFragment);
}
