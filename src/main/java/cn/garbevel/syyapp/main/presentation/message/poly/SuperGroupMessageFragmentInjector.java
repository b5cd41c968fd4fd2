/*
 * Declares the hook through which the fragment component injects SuperGroupMessageFragment's
 * members; Hilt_SuperGroupMessageFragment casts its component to this type to call it.
 */
package cn.garbevel.syyapp.main.presentation.message.poly;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = SuperGroupMessageFragment.class
)
@GeneratedEntryPoint
public interface SuperGroupMessageFragmentInjector {
  void injectSuperGroupMessageFragment(SuperGroupMessageFragment fragment);
}
