package cn.garbevel.syyapp.admin.presentation.publish;

/**
 * Hook the Hilt component uses to fill PublishActivityFragment's injected fields.
 */
public interface PublishActivityFragment_GeneratedInjector {
  /**
   * Injects the members into the given instance.
   *
   * @param fragment the instance to perform injection on.
   */
  void injectPublishActivityFragment(PublishActivityFragment fragment);
}
