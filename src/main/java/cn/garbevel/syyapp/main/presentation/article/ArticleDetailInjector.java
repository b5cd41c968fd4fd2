/*
 * Declares the Hilt entry point, installed in the fragment component, through which
 * Hilt_ArticleDetailFragment hands ArticleDetailFragment over for member injection.
 */
package cn.garbevel.syyapp.main.presentation.article;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ArticleDetailFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface ArticleDetailInjector {
  void inject(ArticleDetailFragment fragment);
}
