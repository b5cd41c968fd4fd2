/*
 * Declares the injection entry point a component uses to fill a PublishFragment.
 */
package cn.garbevel.syyapp.publish.presentation.publish;

public interface PublishFragment_GeneratedInjector {
  void injectPublishFragment(PublishFragment publishFragment);
}
