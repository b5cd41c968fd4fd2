/*
 * Component hook that fills the injected fields of a MessageFragment.
 */
package cn.garbevel.syyapp.main.presentation.message;

public interface MessageFragment_GeneratedInjector {
  void injectMessageFragment(MessageFragment messageFragment);
}
