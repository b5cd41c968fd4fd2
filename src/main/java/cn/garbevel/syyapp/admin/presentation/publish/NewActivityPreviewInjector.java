package cn.garbevel.syyapp.admin.presentation.publish;

/**
 * Hook the component calls to fill the injected fields of a NewActivityPreviewFragment (Hilt generates it; it was not
 * checked in).
 */
public interface NewActivityPreviewInjector {
  void injectNewActivityPreviewFragment(NewActivityPreviewFragment newActivityPreviewFragment);
}
