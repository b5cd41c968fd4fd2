/*
 * Declares one method that receives a GroupApplyMyFragment to fill its dependencies.
 */
package cn.garbevel.syyapp.module_group.presentation.apply;

public interface GroupApplyMyFragment_GeneratedInjector {
  void injectGroupApplyMyFragment(GroupApplyMyFragment groupApplyMyFragment);
}
