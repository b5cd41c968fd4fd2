package cn.garbevel.syyapp.admin.presentation.detail;

/**
 * Hook the component calls to fill the injected fields of a AdminDetailFragment (Hilt generates it; it was not
 * checked in).
 */
public interface AdminDetailFragmentEntryPoint {
  void inject(AdminDetailFragment adminDetailFragment);
}
