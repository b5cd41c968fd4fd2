/*
 * Hilt entry point installed in the activity component; Hilt_BindAccountActivity casts its
 * generated component to this type and calls the inject method in onCreate before super.onCreate.
 */
package cn.garbevel.syyapp.phone;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = BindAccountActivity.class)
@GeneratedEntryPoint
public interface BindAccountEntryPoint {
    void injectBindAccountActivity(BindAccountActivity bindAccountActivity);
}
