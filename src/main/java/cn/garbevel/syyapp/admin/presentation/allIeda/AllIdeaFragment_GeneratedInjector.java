package cn.garbevel.syyapp.admin.presentation.allIeda;

/**
 * Hook the Hilt component uses to fill AllIdeaFragment's injected fields.
 */
public interface AllIdeaFragment_GeneratedInjector {
  /**
   * Injects the members into the given instance.
   *
   * @param fragment the instance to perform injection on.
   */
  void injectAllIdeaFragment(AllIdeaFragment fragment);
}
