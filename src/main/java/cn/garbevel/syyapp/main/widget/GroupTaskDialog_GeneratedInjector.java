/*
 * Declares the one hook a component uses to inject a GroupTaskDialog.
 */
package cn.garbevel.syyapp.main.widget;

import cn.garbevel.syyapp.main.widget.dialog.GroupTaskDialog;

public interface GroupTaskDialog_GeneratedInjector {
  void injectGroupTaskDialog(GroupTaskDialog groupTaskDialog);
}
