/*
 * Hilt entry point on the fragment component. Hilt_IMFriendCardFragment casts its component to
 * this type to inject the fragment.
 */
package cn.garbevel.syyapp.im.presentation.add;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = IMFriendCardFragment.class)
@GeneratedEntryPoint
public interface IMFriendCardFragmentEntryPoint {
  void inject(IMFriendCardFragment fragment);
}
