package cn.garbevel.syyapp.admin.presentation.allIeda;

/**
 * Hook the component calls to fill the injected fields of a AllIdeaFragment (Hilt generates it; it was not
 * checked in).
 */
public interface AllIdeaFragmentEntryPoint {
  void inject(AllIdeaFragment allIdeaFragment);
}
