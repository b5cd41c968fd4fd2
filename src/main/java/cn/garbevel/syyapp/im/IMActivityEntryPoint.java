/*
 * Hilt entry point on the activity component. Hilt_IMActivity casts its component to this type and
 * calls inject during onCreate.
 */
package cn.garbevel.syyapp.im;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = IMActivity.class)
@GeneratedEntryPoint
public interface IMActivityEntryPoint {
  void inject(IMActivity activity);
}
