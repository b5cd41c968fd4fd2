/*
 * A Dagger Hilt entry point installed in the fragment component. Its inject method is how
 * Hilt_GroupCreateFragment fills GroupCreateFragment's injected fields.
 */
package cn.garbevel.syyapp.group.presentation.create;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = GroupCreateFragment.class)
@GeneratedEntryPoint
public interface GroupCreateFragmentEntryPoint {
  void inject(GroupCreateFragment fragment);
}
