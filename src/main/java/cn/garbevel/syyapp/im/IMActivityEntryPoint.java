package cn.garbevel.syyapp.im;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn
@OriginatingElement
@GeneratedEntryPoint
public interface IMActivityEntryPoint {
  /**
   * Fills the injected fields of the activity.
   */
  void inject(IMActivity activity);
}
