/*
 * Entry point installed in ApplicationComponent, which implements it, through which the
 * application object receives its injected fields.
 */
package cn.garbevel.syyapp;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ArchAppContext.class
)
@GeneratedEntryPoint
@InstallIn(
    {cn.garbevel.syyapp.ApplicationComponent.class,}
)
public interface ArchAppInjector {
  // Hilt_ArchAppContext.onCreate calls this before super.onCreate.
  void inject(ArchAppContext app);
}
