/*
 * Declares the single inject method that the FragmentComponent implements;
 * Hilt_TaskWriteInvitationFragment casts its component to this type and calls the method once, on
 * its first attach.
 */
package cn.garbevel.syyapp.main.presentation.task.owner;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@OriginatingElement(topLevelClass = TaskWriteInvitationFragment.class)
@InstallIn(FragmentComponent.class)
public interface TaskWriteInvitationFragmentEntryPoint {
    void injectTaskWriteInvitationFragment(TaskWriteInvitationFragment taskWriteInvitationFragment);
}
