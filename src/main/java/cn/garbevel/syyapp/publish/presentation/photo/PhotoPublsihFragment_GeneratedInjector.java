package cn.garbevel.syyapp.publish.presentation.photo;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * What Hilt generates for PhotoPublsihFragment: the fragment component implements it to fill the fragment's injected fields.
 */
@OriginatingElement(topLevelClass = PhotoPublsihFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PhotoPublsihFragment_GeneratedInjector {
    void injectPhotoPublsihFragment(PhotoPublsihFragment photoPublsihFragment);
}
