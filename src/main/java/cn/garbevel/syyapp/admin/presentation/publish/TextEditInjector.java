package cn.garbevel.syyapp.admin.presentation.publish;

/**
 * Hook the component calls to fill the injected fields of a TextEditFragment (Hilt generates it; it was not
 * checked in).
 */
public interface TextEditInjector {
  void injectTextEditFragment(TextEditFragment textEditFragment);
}
