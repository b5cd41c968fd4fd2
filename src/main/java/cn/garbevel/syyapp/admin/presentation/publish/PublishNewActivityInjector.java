package cn.garbevel.syyapp.admin.presentation.publish;

/**
 * Hook the component calls to fill the injected fields of a PublishNewActivityFragment (Hilt generates it; it was not
 * checked in).
 */
public interface PublishNewActivityInjector {
  void injectPublishNewActivityFragment(PublishNewActivityFragment publishNewActivityFragment);
}
