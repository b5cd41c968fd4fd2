package cn.garbevel.sysapp.gallery;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn
@OriginatingElement
@GeneratedEntryPoint
public interface GalleryActivityInjector {
  /**
   * Fills the injected fields of the activity.
   */
  void injectGalleryActivity(GalleryActivity activity);
}
