/*
 * Declares the one injection entry point for PostFragment in the fragment component;
 * Hilt_PostFragment calls it once on first attach.
 */
package cn.garbevel.syyapp.main.presentation.me;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = PostFragment.class)
@GeneratedEntryPoint
public interface PostFragmentInjector {
    void injectPostFragment(PostFragment postFragment);
}
