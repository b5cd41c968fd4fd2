package cn.garbevel.syyapp.publish.presentation.edit;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * What Hilt generates for PublishFragment: the fragment component implements it to fill the fragment's injected fields.
 */
@OriginatingElement(topLevelClass = PublishFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PublishFragment_GeneratedInjector {
    void injectPublishFragment(PublishFragment publishFragment);
}
