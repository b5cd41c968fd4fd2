package cn.garbevel.syyapp.activity.presentation.list;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ActivityFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ActivityFragmentInjector {
  /**
   * Fills ActivityFragment's injected members from the fragment-scoped component.
   */
  void inject(ActivityFragment activityFragment);
}
