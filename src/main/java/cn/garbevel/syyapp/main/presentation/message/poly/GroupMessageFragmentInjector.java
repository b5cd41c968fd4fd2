/*
 * Declares the hook through which the fragment component injects GroupMessageFragment's members;
 * Hilt_GroupMessageFragment casts its component to this type to call it.
 */
package cn.garbevel.syyapp.main.presentation.message.poly;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = GroupMessageFragment.class
)
@GeneratedEntryPoint
public interface GroupMessageFragmentInjector {
  void injectGroupMessageFragment(GroupMessageFragment fragment);
}
