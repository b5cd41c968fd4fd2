/*
 * Entry point in the fragment component with one method that injects an
 * ArticleCoverChangedFragment, so the component can fill that fragment's injected fields.
 */
package cn.garbevel.syyapp.publish.presentation.article;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = ArticleCoverChangedFragment.class)
public interface ArticleCoverChangedFragment_GeneratedInjector {
    void injectArticleCoverChangedFragment(ArticleCoverChangedFragment articleCoverChangedFragment);
}
