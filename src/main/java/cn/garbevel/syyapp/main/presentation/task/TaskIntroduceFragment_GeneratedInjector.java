/*
 * Declares one method that injects dependencies into a TaskIntroduceFragment.
 */
package cn.garbevel.syyapp.main.presentation.task;

public interface TaskIntroduceFragment_GeneratedInjector {
  void injectTaskIntroduceFragment(TaskIntroduceFragment taskIntroduceFragment);
}
