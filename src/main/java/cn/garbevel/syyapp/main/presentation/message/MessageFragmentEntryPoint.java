package cn.garbevel.syyapp.main.presentation.message;

/**
 * Hook the component calls to fill the injected fields of a MessageFragment (Hilt generates it; it was not
 * checked in).
 */
public interface MessageFragmentEntryPoint {
  void inject(MessageFragment messageFragment);
}
