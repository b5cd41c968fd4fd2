package cn.garbevel.syyapp.module_group.presentation.cover;

/**
 * Declares one method that receives a GroupCoverSettingFragment to fill its dependencies.
 */
public interface GroupCoverSettingFragment_GeneratedInjector {
  void injectGroupCoverSettingFragment(GroupCoverSettingFragment groupCoverSettingFragment);
}
