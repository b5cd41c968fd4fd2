/*
 * Hilt entry point in the fragment component; Hilt_PublishNewActivitySetFragment casts its
 * component to this type to fill the fragment's injected members.
 */
package cn.garbevel.syyapp.main.presentation.activity.publish;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = PublishNewActivitySetFragment.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface PublishNewActivitySetFragmentInjector {
    void injectPublishNewActivitySetFragment(PublishNewActivitySetFragment publishNewActivitySetFragment);
}
