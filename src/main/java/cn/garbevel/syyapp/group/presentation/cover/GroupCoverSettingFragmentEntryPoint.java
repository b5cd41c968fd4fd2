/*
 * A Dagger Hilt entry point in the fragment component, through which
 * Hilt_GroupCoverSettingFragment injects GroupCoverSettingFragment after casting its component to
 * this interface.
 */
package cn.garbevel.syyapp.group.presentation.cover;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = GroupCoverSettingFragment.class)
@GeneratedEntryPoint
public interface GroupCoverSettingFragmentEntryPoint {
  void inject(GroupCoverSettingFragment fragment);
}
