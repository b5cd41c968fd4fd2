package cn.garbevel.syyapp.group.presentation.apply;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn
@OriginatingElement
@GeneratedEntryPoint
public interface GroupApplyMyFragmentEntryPoint {
  /**
   * Called once per fragment, on its first attach, to fill its injected fields.
   */
  void inject(GroupApplyMyFragment fragment);
}
