/*
 * Hilt entry point in FragmentComponent that Hilt_IMChatSetFragment uses to inject an
 * IMChatSetFragment.
 */
package cn.garbevel.syyapp.im.presentation.set;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = IMChatSetFragment.class)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface IMChatSetFragment_GeneratedInjector {
    // Invoked from initializeComponentContext once the wrapper context exists.
    void injectChatSetFragment(IMChatSetFragment fragment);
}
