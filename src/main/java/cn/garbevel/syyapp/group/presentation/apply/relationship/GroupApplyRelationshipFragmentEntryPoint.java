/*
 * A Dagger Hilt entry point for the fragment component. Hilt_GroupApplyRelationshipFragment casts
 * the component to it and calls inject so that GroupApplyRelationshipFragment receives its
 * injected members.
 */
package cn.garbevel.syyapp.group.presentation.apply.relationship;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = GroupApplyRelationshipFragment.class)
@GeneratedEntryPoint
public interface GroupApplyRelationshipFragmentEntryPoint {
  void inject(GroupApplyRelationshipFragment fragment);
}
