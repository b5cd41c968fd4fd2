/*
 * Declares the fragment component's entry for filling ScanFragment's injected members;
 * Hilt_ScanFragment casts its component to this type and calls it once on attach.
 */
package cn.garbevel.syyapp.main.presentation.scan;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ScanFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ScanFragmentInjector {
  void injectScanFragment(ScanFragment uncheckedScanFragment);
}
