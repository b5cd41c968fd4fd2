/*
 * Declares the hook in the fragment component through which Hilt_SelectGroupToMoveMemberFragment
 * injects a SelectGroupToMoveMemberFragment.
 */
package cn.garbevel.syyapp.group.presentation.memberlist;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = SelectGroupToMoveMemberFragment.class)
@GeneratedEntryPoint
public interface SelectGroupToMoveMemberEntryPoint {
  /**
   * Hilt_SelectGroupToMoveMemberFragment calls this only while its contextWrapper is still null,
   * so at most once per instance.
   */
  void injectSelectGroupToMoveMemberFragment(SelectGroupToMoveMemberFragment fragment);
}
