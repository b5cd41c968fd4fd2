package cn.garbevel.syyapp.main.widget;

/**
 * The component implements this entry point to fill the task dialog's injected fields.
 */
public interface GroupTaskDialog_GeneratedInjector {
  void injectGroupTaskDialog(GroupTaskDialog groupTaskDialog);
}
