package cn.garbevel.syyapp.main.presentation.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SelectGroupActivityListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SelectGroupActivityListFragmentInjector {
  /**
   * Called once per instance from Hilt_SelectGroupActivityListFragment on its first attach.
   */
  void inject(SelectGroupActivityListFragment selectGroupActivityListFragment);
}
