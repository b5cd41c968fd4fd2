/*
 * Hilt entry point in FragmentComponent through which Hilt_IMFriendListFragment injects an
 * IMFriendListFragment.
 */
package cn.garbevel.syyapp.im.presentation.friendlist;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = IMFriendListFragment.class)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface IMFriendListFragment_GeneratedInjector {
    // Called from initializeComponentContext right after the context wrapper is assigned.
    void injectFriendListFragment(IMFriendListFragment fragment);
}
