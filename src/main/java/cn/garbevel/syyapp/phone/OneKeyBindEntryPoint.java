/*
 * Hilt entry point installed in the fragment component; Hilt_OneKeyBindFragment casts its
 * generated component to this type and calls the inject method when it first builds its wrapped
 * context.
 */
package cn.garbevel.syyapp.phone;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = OneKeyBindFragment.class)
@GeneratedEntryPoint
public interface OneKeyBindEntryPoint {
    void injectOneKeyBindFragment(OneKeyBindFragment oneKeyBindFragment);
}
