/*
 * Installed in FragmentComponent so the fragment's component can be cast to it;
 * Hilt_GroupFollowerListFragment calls inject when the fragment first attaches.
 */
package cn.garbevel.syyapp.group.presentation.supergroup;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = GroupFollowerListFragment.class)
public interface GroupFollowerListInjector {
    void inject(GroupFollowerListFragment groupFollowerListFragment);
}
