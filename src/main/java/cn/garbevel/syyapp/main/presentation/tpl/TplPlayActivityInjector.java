package cn.garbevel.syyapp.main.presentation.tpl;

/**
 * Hook the component calls to fill the injected fields of a TplPlayActivity (Hilt generates it; it was not
 * checked in).
 */
public interface TplPlayActivityInjector {
  void injectTplPlayActivity(TplPlayActivity tplPlayActivity);
}
