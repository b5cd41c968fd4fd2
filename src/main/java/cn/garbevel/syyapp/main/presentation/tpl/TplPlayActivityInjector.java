package cn.garbevel.syyapp.main.presentation.tpl;

/** Fills the injected fields of a TplPlayActivity; the Hilt activity component implements it. */
public interface TplPlayActivityInjector {
    void injectTplPlayActivity(TplPlayActivity activity);
}
