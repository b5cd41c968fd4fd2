/*
 * A Dagger Hilt entry point installed in the fragment component. Hilt_GroupApplyMyFragment casts
 * its component to this type and calls inject to fill GroupApplyMyFragment's injected fields.
 */
package cn.garbevel.syyapp.group.presentation.apply;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = GroupApplyMyFragment.class)
@GeneratedEntryPoint
public interface GroupApplyMyFragmentEntryPoint {
  void inject(GroupApplyMyFragment fragment);
}
