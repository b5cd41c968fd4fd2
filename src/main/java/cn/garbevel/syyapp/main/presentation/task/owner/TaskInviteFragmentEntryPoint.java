/*
 * Declares the one inject method that the FragmentComponent provides; Hilt_TaskInviteFragment
 * casts its component to this interface and calls it on the first attach.
 */
package cn.garbevel.syyapp.main.presentation.task.owner;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@OriginatingElement(topLevelClass = TaskInviteFragment.class)
@InstallIn(FragmentComponent.class)
public interface TaskInviteFragmentEntryPoint {
    void injectTaskInviteFragment(TaskInviteFragment taskInviteFragment);
}
