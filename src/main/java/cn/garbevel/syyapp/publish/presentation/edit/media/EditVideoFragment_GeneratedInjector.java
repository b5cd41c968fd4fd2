package cn.garbevel.syyapp.publish.presentation.edit.media;

/**
 * Hook the component calls to fill the injected fields of a EditVideoFragment (Hilt generates it; it was not
 * checked in).
 */
public interface EditVideoFragment_GeneratedInjector {
  void injectEditVideoFragment(EditVideoFragment editVideoFragment);
}
