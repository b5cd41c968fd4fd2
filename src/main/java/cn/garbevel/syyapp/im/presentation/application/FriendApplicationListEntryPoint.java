/*
 * Declares the Hilt entry point in the fragment component that the friend-application list base
 * class uses to inject its fragment.
 */
package cn.garbevel.syyapp.im.presentation.application;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = IMFriendApplicationListFragment.class)
@GeneratedEntryPoint
public interface FriendApplicationListEntryPoint {
    /**
     * Called from Hilt_IMFriendApplicationListFragment.initializeComponentContext, only while that
     * instance has no context wrapper yet.
     */
    void inject(IMFriendApplicationListFragment fragment);
}
