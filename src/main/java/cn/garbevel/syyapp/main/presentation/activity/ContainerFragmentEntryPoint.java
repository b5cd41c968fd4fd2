package cn.garbevel.syyapp.main.presentation.activity;

/**
 * Hook the component calls to fill the injected fields of a ContainerFragment (Hilt generates it; it was not
 * checked in).
 */
public interface ContainerFragmentEntryPoint {
  void inject(ContainerFragment containerFragment);
}
