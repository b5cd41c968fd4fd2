package cn.garbevel.syyapp.publish;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * What Hilt generates for PublishActivity: the activity component implements it to fill the activity's injected
 * fields.
 */
@OriginatingElement(topLevelClass = PublishActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PublishActivity_GeneratedInjector {
    void injectPublishActivity(PublishActivity publishActivity);
}
