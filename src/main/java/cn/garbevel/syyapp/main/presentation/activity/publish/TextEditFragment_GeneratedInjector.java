package cn.garbevel.syyapp.main.presentation.activity.publish;

/**
 * Hook the component calls to fill the injected fields of a TextEditFragment (Hilt generates it; it was not
 * checked in).
 */
public interface TextEditFragment_GeneratedInjector {
  void injectTextEditFragment(TextEditFragment textEditFragment);
}
