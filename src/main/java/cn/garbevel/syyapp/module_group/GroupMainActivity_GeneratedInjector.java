/*
 * Declares the one hook a component uses to inject a GroupMainActivity.
 */
package cn.garbevel.syyapp.module_group;

public interface GroupMainActivity_GeneratedInjector {
  void injectGroupMainActivity(GroupMainActivity groupMainActivity);
}
