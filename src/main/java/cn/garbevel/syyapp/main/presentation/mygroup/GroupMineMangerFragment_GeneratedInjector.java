/*
 * Declares one method that injects dependencies into a GroupMineMangerFragment.
 */
package cn.garbevel.syyapp.main.presentation.mygroup;

public interface GroupMineMangerFragment_GeneratedInjector {
  void injectGroupMineMangerFragment(GroupMineMangerFragment groupMineMangerFragment);
}
