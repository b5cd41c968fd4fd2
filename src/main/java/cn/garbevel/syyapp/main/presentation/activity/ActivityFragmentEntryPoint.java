package cn.garbevel.syyapp.main.presentation.activity;

/**
 * Hook the component calls to fill the injected fields of a ActivityFragment (Hilt generates it; it was not
 * checked in).
 */
public interface ActivityFragmentEntryPoint {
  void inject(ActivityFragment activityFragment);
}
