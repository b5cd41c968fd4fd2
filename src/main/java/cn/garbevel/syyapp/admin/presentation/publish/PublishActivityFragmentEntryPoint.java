package cn.garbevel.syyapp.admin.presentation.publish;

/**
 * Hook the component calls to fill the injected fields of a PublishActivityFragment (Hilt generates it; it was not
 * checked in).
 */
public interface PublishActivityFragmentEntryPoint {
  void inject(PublishActivityFragment publishActivityFragment);
}
