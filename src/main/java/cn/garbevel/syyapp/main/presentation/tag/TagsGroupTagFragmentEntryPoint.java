/*
 * Hilt entry point in FragmentComponent; Hilt_TagsGroupTagFragment casts its component to this
 * type to inject TagsGroupTagFragment on attach.
 */
package cn.garbevel.syyapp.main.presentation.tag;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = TagsGroupTagFragment.class)
@GeneratedEntryPoint
public interface TagsGroupTagFragmentEntryPoint {
    void injectTagsGroupTagFragment(TagsGroupTagFragment tagsGroupTagFragment);
}
