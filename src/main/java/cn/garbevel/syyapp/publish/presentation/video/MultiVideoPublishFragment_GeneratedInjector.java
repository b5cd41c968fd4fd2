package cn.garbevel.syyapp.publish.presentation.video;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * What Hilt generates for MultiVideoPublishFragment: the fragment component implements it to fill the fragment's injected fields.
 */
@OriginatingElement(topLevelClass = MultiVideoPublishFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MultiVideoPublishFragment_GeneratedInjector {
    void injectMultiVideoPublishFragment(MultiVideoPublishFragment multiVideoPublishFragment);
}
