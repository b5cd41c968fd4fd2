/*
 * Declares the hook a Dagger component uses to inject an AboutFragment.
 */
package cn.garbevel.syyapp.main.presentation.me;

public interface AboutFragment_GeneratedInjector {
  void injectAboutFragment(AboutFragment fragment);
}
