/*
 * Declares, for FragmentComponent, an inject method that fills the injected members of the
 * GroupMemberMgrFragment passed to it.
 */
package cn.garbevel.syyapp.group.presentation.memberlist;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = GroupMemberMgrFragment.class)
public interface GroupMemberMgrInjector {
    void inject(GroupMemberMgrFragment groupMemberMgrFragment);
}
