/*
 * Declares the Hilt entry point in the fragment component that Hilt_AtGroupUserFragment casts its
 * component to when injecting AtGroupUserFragment.
 */
package cn.garbevel.syyapp.main.presentation.comment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AtGroupUserFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface AtGroupUserInjector {
  void inject(AtGroupUserFragment fragment);
}
