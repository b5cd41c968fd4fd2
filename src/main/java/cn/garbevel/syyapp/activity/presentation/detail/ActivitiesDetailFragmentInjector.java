package cn.garbevel.syyapp.activity.presentation.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ActivitiesDetailFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ActivitiesDetailFragmentInjector {
  /**
   * Fills ActivitiesDetailFragment's injected members from the fragment-scoped component.
   */
  void inject(ActivitiesDetailFragment activitiesDetailFragment);
}
