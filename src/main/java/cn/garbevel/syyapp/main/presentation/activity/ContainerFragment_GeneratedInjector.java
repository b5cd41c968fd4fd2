/*
 * Declares the one method that fills a ContainerFragment's injected fields.
 */
package cn.garbevel.syyapp.main.presentation.activity;

public interface ContainerFragment_GeneratedInjector {
  void injectContainerFragment(ContainerFragment containerFragment);
}
