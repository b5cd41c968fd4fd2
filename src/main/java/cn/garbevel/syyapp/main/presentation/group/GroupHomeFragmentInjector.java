/*
 * Declares the one injection entry point for GroupHomeFragment, installed in the fragment
 * component; injectGroupHomeFragment fills that fragment's injected members.
 */
package cn.garbevel.syyapp.main.presentation.group;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = GroupHomeFragment.class)
@GeneratedEntryPoint
public interface GroupHomeFragmentInjector {
    void injectGroupHomeFragment(GroupHomeFragment groupHomeFragment);
}
