/*
 * Hilt entry point, installed in the fragment component, through which Hilt_MixPublishFragment
 * injects the members of MixPublishFragment.
 */
package cn.garbevel.syyapp.publish.presentation.mix;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = MixPublishFragment.class)
@GeneratedEntryPoint
public interface MixPublishFragmentEntryPoint {
    void inject(MixPublishFragment mixPublishFragment);
}
