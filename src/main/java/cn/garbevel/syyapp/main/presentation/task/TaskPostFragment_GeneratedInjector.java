package cn.garbevel.syyapp.main.presentation.task;

/**
 * Declares one method that injects dependencies into a TaskPostFragment.
 */
public interface TaskPostFragment_GeneratedInjector {
  void injectTaskPostFragment(TaskPostFragment taskPostFragment);
}
