/*
 * Hilt entry point, installed in the fragment component, whose inject method performs member
 * injection into a LocationSearchFragment.
 */
package cn.garbevel.syyapp.publish.presentation.location;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = LocationSearchFragment.class)
@GeneratedEntryPoint
public interface LocationSearchEntryPoint {
    void inject(LocationSearchFragment locationSearchFragment);
}
