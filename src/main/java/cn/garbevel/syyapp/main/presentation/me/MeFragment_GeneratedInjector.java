/*
 * Declares the hook a Dagger component uses to inject a MeFragment.
 */
package cn.garbevel.syyapp.main.presentation.me;

public interface MeFragment_GeneratedInjector {
  void injectMeFragment(MeFragment fragment);
}
