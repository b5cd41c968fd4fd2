/*
 * Hilt entry point in the fragment component; calling its method with a SuperGroupsFragment fills
 * that fragment's injected members.
 */
package cn.garbevel.syyapp.main.presentation.mygroup;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SuperGroupsFragment.class)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface SuperGroupsFragmentEntryPoint {
    void injectSuperGroupsFragment(SuperGroupsFragment superGroupsFragment);
}
