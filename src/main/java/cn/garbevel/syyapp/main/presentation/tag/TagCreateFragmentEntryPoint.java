/*
 * Hilt entry point on the fragment component; Hilt_TagCreateFragment casts the component to it to
 * inject TagCreateFragment on attach.
 */
package cn.garbevel.syyapp.main.presentation.tag;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = TagCreateFragment.class)
@GeneratedEntryPoint
public interface TagCreateFragmentEntryPoint {
    void injectTagCreateFragment(TagCreateFragment tagCreateFragment);
}
