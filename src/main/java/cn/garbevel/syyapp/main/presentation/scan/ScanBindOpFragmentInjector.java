/*
 * Declares the fragment component's entry for filling ScanBindOpFragment's injected members;
 * Hilt_ScanBindOpFragment casts its component to this type and calls it once on attach.
 */
package cn.garbevel.syyapp.main.presentation.scan;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ScanBindOpFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ScanBindOpFragmentInjector {
  void injectScanBindOpFragment(ScanBindOpFragment uncheckedScanBindOpFragment);
}
