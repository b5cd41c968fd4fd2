/*
 * Hilt entry point installed in ActivityComponent, with one method that takes an
 * AppLauncherActivity and injects its dependencies.
 */
package cn.garbevel.syyapp.launcher;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = AppLauncherActivity.class)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface AppLauncherActivity_GeneratedInjector {
    void injectAppLauncherActivity(AppLauncherActivity activity);
}
