package cn.garbevel.syyapp.main.presentation.task.owner;

/**
 * Hook the component calls to fill the injected fields of a TaskSetBgFragment (Hilt generates it; it was not
 * checked in).
 */
public interface TaskSetBgFragmentInjector {
  void getGroupInfo4(TaskSetBgFragment taskSetBgFragment);
}
