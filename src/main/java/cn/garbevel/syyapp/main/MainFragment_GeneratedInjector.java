/*
 * Hilt entry point installed in FragmentComponent, whose single method injects the dependencies of
 * a MainFragment.
 */
package cn.garbevel.syyapp.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = MainFragment.class)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface MainFragment_GeneratedInjector {
    void injectMainFragment(MainFragment fragment);
}
