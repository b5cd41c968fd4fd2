/*
 * Hilt entry point in the fragment component; calling inject fills the injected members of a
 * NewMyPostFragment instance.
 */
package cn.garbevel.syyapp.main.presentation.me.post;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(value={FragmentComponent.class})
@GeneratedEntryPoint
@OriginatingElement(topLevelClass=NewMyPostFragment.class)
public interface NewMyPostFragmentEntryPoint {
    public void inject(NewMyPostFragment fragment);
}
