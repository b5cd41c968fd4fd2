/*
 * Declares the one hook a component uses to inject a GroupNewcomerTaskDialog.
 */
package cn.garbevel.syyapp.main.widget;

public interface GroupNewcomerTaskDialog_GeneratedInjector {
  void injectGroupNewcomerTaskDialog(GroupNewcomerTaskDialog groupNewcomerTaskDialog);
}
