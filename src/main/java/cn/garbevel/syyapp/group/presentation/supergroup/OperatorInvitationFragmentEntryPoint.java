/*
 * Entry point that Hilt installs into the fragment component. It exposes a members-injection
 * method for OperatorInvitationFragment.
 */
package cn.garbevel.syyapp.group.presentation.supergroup;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * 操作员邀请
 *
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = OperatorInvitationFragment.class)
@GeneratedEntryPoint
public interface OperatorInvitationFragmentEntryPoint {
    /**
     * Fills this fragment's injected fields from the fragment component.
     */
    void inject(OperatorInvitationFragment fragment);
}
