/*
 * Hilt entry point in the fragment component; calling inject fills the injected members of a
 * SettingsMoreFragment instance.
 */
package cn.garbevel.syyapp.main.presentation.me.more;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(value={FragmentComponent.class})
@GeneratedEntryPoint
@OriginatingElement(topLevelClass=SettingsMoreFragment.class)
public interface SettingsMoreFragmentEntryPoint {
    public void inject(SettingsMoreFragment fragment);
}
