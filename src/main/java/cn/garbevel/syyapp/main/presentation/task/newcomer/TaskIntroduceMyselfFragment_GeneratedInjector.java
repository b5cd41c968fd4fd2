package cn.garbevel.syyapp.main.presentation.task.newcomer;

/**
 * Hook the component calls to fill the injected fields of a TaskIntroduceMyselfFragment (Hilt generates it; it was not
 * checked in).
 */
public interface TaskIntroduceMyselfFragment_GeneratedInjector {
  void injectTaskIntroduceMyselfFragment(TaskIntroduceMyselfFragment taskIntroduceMyselfFragment);
}
