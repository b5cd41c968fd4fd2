/*
 * Declares the Hilt entry point in the fragment component that injects IMChatFragment when its
 * base class first attaches.
 */
package cn.garbevel.syyapp.im.presentation.chat;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = IMChatFragment.class)
@GeneratedEntryPoint
public interface ChatFragmentEntryPoint {
    /**
     * Called by Hilt_IMChatFragment.initializeComponentContext right after the context wrapper is
     * created.
     */
    void inject(IMChatFragment fragment);
}
