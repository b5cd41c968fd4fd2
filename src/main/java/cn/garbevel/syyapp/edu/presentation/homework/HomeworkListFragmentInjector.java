/*
 * Hilt entry point in the fragment component whose inject method fills the injectable members of a
 * HomeworkListFragment from that component.
 */
package cn.garbevel.syyapp.edu.presentation.homework;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(
    topLevelClass = HomeworkListFragment.class
)
public interface HomeworkListFragmentInjector {
  void inject(HomeworkListFragment fragment);
}
