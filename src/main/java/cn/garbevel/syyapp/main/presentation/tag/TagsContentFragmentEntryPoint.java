/*
 * Hilt entry point installed in FragmentComponent; Hilt_TagsContentFragment casts its component to
 * it to inject TagsContentFragment once.
 */
package cn.garbevel.syyapp.main.presentation.tag;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = TagsContentFragment.class)
@GeneratedEntryPoint
public interface TagsContentFragmentEntryPoint {
    void injectTagsContentFragment(TagsContentFragment tagsContentFragment);
}
