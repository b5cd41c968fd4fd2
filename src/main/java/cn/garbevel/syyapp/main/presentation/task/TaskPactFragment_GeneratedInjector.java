package cn.garbevel.syyapp.main.presentation.task;

/**
 * Declares one method that injects dependencies into a TaskPactFragment.
 */
public interface TaskPactFragment_GeneratedInjector {
  void injectTaskPactFragment(TaskPactFragment taskPactFragment);
}
