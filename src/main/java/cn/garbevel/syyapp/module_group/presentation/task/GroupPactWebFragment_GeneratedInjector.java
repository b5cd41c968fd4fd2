/*
 * Declares one method that takes a GroupPactWebFragment for dependency injection.
 */
package cn.garbevel.syyapp.module_group.presentation.task;

public interface GroupPactWebFragment_GeneratedInjector {
  void injectGroupPactWebFragment(GroupPactWebFragment groupPactWebFragment);
}
