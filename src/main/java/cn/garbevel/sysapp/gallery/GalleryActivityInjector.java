package cn.garbevel.sysapp.gallery;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = GalleryActivity.class)
@GeneratedEntryPoint
public interface GalleryActivityInjector {
  /**
   * Fills the injected fields of the activity.
   */
  void injectGalleryActivity(GalleryActivity activity);
}
