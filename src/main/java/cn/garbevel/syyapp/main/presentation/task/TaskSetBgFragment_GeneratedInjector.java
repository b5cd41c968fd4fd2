/*
 * Declares one method that injects dependencies into a TaskSetBgFragment.
 */
package cn.garbevel.syyapp.main.presentation.task;

public interface TaskSetBgFragment_GeneratedInjector {
  void injectTaskSetBgFragment(TaskSetBgFragment taskSetBgFragment);
}
