/*
 * Hilt entry point on FragmentComponent; Hilt_TagsManageFragment casts its component to it to
 * inject TagsManageFragment on first attach.
 */
package cn.garbevel.syyapp.main.presentation.tag;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = TagsManageFragment.class)
@GeneratedEntryPoint
public interface TagsManageFragmentEntryPoint {
    void injectTagsManageFragment(TagsManageFragment tagsManageFragment);
}
