/*
 * Hilt entry point installed in the fragment component; Hilt_BindTelephoneFragment casts its
 * generated component to this type and calls the inject method once, when it first builds its
 * wrapped context on attach.
 */
package cn.garbevel.syyapp.phone;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = BindTelephoneFragment.class)
@GeneratedEntryPoint
public interface BindTelephoneEntryPoint {
    void injectBindTelephoneFragment(BindTelephoneFragment bindTelephoneFragment);
}
