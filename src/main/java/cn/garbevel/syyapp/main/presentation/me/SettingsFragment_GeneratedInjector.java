/*
 * Declares the hook a Dagger component uses to inject a SettingsFragment.
 */
package cn.garbevel.syyapp.main.presentation.me;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment fragment);
}
