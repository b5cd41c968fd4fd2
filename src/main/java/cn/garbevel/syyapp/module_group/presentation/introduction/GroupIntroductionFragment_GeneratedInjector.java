/*
 * Declares one method that takes a GroupIntroductionFragment for dependency injection.
 */
package cn.garbevel.syyapp.module_group.presentation.introduction;

public interface GroupIntroductionFragment_GeneratedInjector {
  void injectGroupIntroductionFragment(GroupIntroductionFragment groupIntroductionFragment);
}
