/*
 * Declares the Hilt entry point in the fragment component that injects IMChatListFragment when its
 * base class first attaches.
 */
package cn.garbevel.syyapp.im.presentation.chat;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = IMChatListFragment.class)
@GeneratedEntryPoint
public interface ChatListEntryPoint {
    /**
     * Called by Hilt_IMChatListFragment.initializeComponentContext right after the context wrapper
     * is created.
     */
    void inject(IMChatListFragment fragment);
}
