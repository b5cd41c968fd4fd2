/*
 * Entry point in the activity component; Hilt_PublishMixActivity casts its component to this type
 * and calls inject in onCreate.
 */
package cn.garbevel.syyapp.publish;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = PublishMixActivity.class)
public interface PublishMixActivityEntryPoint {
    void inject(PublishMixActivity publishMixActivity);
}
