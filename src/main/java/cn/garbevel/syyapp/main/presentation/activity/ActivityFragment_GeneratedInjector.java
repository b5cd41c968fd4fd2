/*
 * Declares the one method that injects the fields of an ActivityFragment.
 */
package cn.garbevel.syyapp.main.presentation.activity;

public interface ActivityFragment_GeneratedInjector {
  void injectActivityFragment(ActivityFragment activityFragment);
}
