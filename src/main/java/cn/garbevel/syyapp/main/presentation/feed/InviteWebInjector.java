/*
 * Declares a Hilt entry point installed in the fragment component, exposing inject so
 * InviteWebFragment can receive members from that component.
 */
package cn.garbevel.syyapp.main.presentation.feed;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = InviteWebFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface InviteWebInjector {
  void inject(InviteWebFragment fragment);
}
