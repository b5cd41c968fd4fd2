/*
 * Declares the one injection entry point for SuperGroupHomeFragment, installed in the fragment
 * component; Hilt_SuperGroupHomeFragment casts its component to this to inject itself.
 */
package cn.garbevel.syyapp.main.presentation.group;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = SuperGroupHomeFragment.class)
@GeneratedEntryPoint
public interface SuperGroupHomeFragmentInjector {
    void injectSuperGroupHomeFragment(SuperGroupHomeFragment superGroupHomeFragment);
}
