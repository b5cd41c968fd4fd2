package cn.garbevel.syyapp.module_group.presentation.create;

/**
 * Declares one method that receives a GroupCreateFragment to fill its dependencies.
 */
public interface GroupCreateFragment_GeneratedInjector {
  void injectGroupCreateFragment(GroupCreateFragment groupCreateFragment);
}
