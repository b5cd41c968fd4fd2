/*
 * Entry point in the fragment component with one method that injects an ArticlePreviewFragment,
 * letting the component fill its fields.
 */
package cn.garbevel.syyapp.publish.presentation.article;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = ArticlePreviewFragment.class)
public interface ArticlePreviewFragment_GeneratedInjector {
    void injectArticlePreviewFragment(ArticlePreviewFragment articlePreviewFragment);
}
