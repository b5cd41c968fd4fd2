package cn.garbevel.syyapp.main.presentation.mygroup;

/**
 * Hook the component calls to fill the injected fields of a GroupMyQuickEnterFragment (Hilt generates it; it was not
 * checked in).
 */
public interface GroupMyQuickEnterInjector {
  void injectGroupMyQuickEnterFragment(GroupMyQuickEnterFragment groupMyQuickEnterFragment);
}
