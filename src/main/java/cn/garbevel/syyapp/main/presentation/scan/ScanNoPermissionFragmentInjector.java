/*
 * Declares the fragment component's entry for filling ScanNoPermissionFragment's injected members;
 * Hilt_ScanNoPermissionFragment casts its component to this type and calls it once on attach.
 */
package cn.garbevel.syyapp.main.presentation.scan;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ScanNoPermissionFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ScanNoPermissionFragmentInjector {
  void injectScanNoPermissionFragment(ScanNoPermissionFragment uncheckedScanNoPermissionFragment);
}
