package cn.garbevel.syyapp.admin.presentation.detail;

/**
 * Hook the Hilt component uses to fill AdminDetailFragment's injected fields.
 */
public interface AdminDetailFragment_GeneratedInjector {
  /**
   * Injects the members into the given instance.
   *
   * @param fragment the instance to perform injection on.
   */
  void injectAdminDetailFragment(AdminDetailFragment fragment);
}
