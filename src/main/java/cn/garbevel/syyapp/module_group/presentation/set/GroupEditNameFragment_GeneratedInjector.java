/*
 * Declares one method that takes a GroupEditNameFragment for dependency injection.
 */
package cn.garbevel.syyapp.module_group.presentation.set;

public interface GroupEditNameFragment_GeneratedInjector {
  void injectGroupEditNameFragment(GroupEditNameFragment groupEditNameFragment);
}
