/*
 * Fragment-component entry point whose inject method fills an ActivitiesFragment's dependencies.
 * Hilt_ActivitiesFragment casts its component to this type to call it.
 */
package cn.garbevel.syyapp.main.presentation.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ActivitiesFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ActivitiesFragmentInjector {
  void inject(ActivitiesFragment activitiesFragment);
}
