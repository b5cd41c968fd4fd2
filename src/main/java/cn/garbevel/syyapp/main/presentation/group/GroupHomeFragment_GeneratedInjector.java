/*
 * Declares the hook a Dagger component uses to inject a GroupHomeFragment.
 */
package cn.garbevel.syyapp.main.presentation.group;

public interface GroupHomeFragment_GeneratedInjector {
  void injectGroupHomeFragment(GroupHomeFragment fragment);
}
