/*
 * Hilt entry point in FragmentComponent that Hilt_IMSetRemarkFragment uses to inject an
 * IMSetRemarkFragment.
 */
package cn.garbevel.syyapp.im.presentation.set;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = IMSetRemarkFragment.class)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface IMSetRemarkFragment_GeneratedInjector {
    // Invoked from initializeComponentContext right after the context wrapper is set.
    void injectSetRemarkFragment(IMSetRemarkFragment fragment);
}
