/*
 * Entry point in the fragment component; Hilt_MyAlbumListFragment casts its component to this type
 * and calls inject on first attach.
 */
package cn.garbevel.syyapp.publish.presentation.album;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = MyAlbumListFragment.class)
public interface MyAlbumListFragmentEntryPoint {
    void inject(MyAlbumListFragment myAlbumListFragment);
}
