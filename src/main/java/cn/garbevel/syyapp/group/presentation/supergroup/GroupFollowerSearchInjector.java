/*
 * Installed in FragmentComponent so the fragment's component can be cast to it;
 * Hilt_GroupFollowerSearchFragment calls inject when the fragment first attaches.
 */
package cn.garbevel.syyapp.group.presentation.supergroup;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = GroupFollowerSearchFragment.class)
public interface GroupFollowerSearchInjector {
    void inject(GroupFollowerSearchFragment groupFollowerSearchFragment);
}
