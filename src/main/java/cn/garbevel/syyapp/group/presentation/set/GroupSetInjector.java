/*
 * Installed in FragmentComponent so the fragment's component can be cast to it;
 * Hilt_GroupSetFragment calls inject on first attach.
 */
package cn.garbevel.syyapp.group.presentation.set;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = GroupSetFragment.class)
public interface GroupSetInjector {
    void inject(GroupSetFragment groupSetFragment);
}
