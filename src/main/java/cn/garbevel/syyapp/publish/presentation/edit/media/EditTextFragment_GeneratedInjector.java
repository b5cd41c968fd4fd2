package cn.garbevel.syyapp.publish.presentation.edit.media;

/**
 * Hook the component calls to fill the injected fields of a EditTextFragment (Hilt generates it; it was not
 * checked in).
 */
public interface EditTextFragment_GeneratedInjector {
  void injectEditTextFragment(EditTextFragment editTextFragment);
}
