/*
 * Hilt module in the activity-retained component that adds the assisted factory to the map of
 * view-model factories.
 */
package com.app.base.article;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
@OriginatingElement(topLevelClass = PublishArticleViewModel.class)
public interface PublishArticleViewModel_HiltModule {
  /**
   * The map key is the view model's fully qualified class name, so it must match that class's name
   * exactly for this factory to be found.
   */
  @Binds
  @IntoMap
  @StringKey("com.app.base.article.PublishArticleViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(PublishArticleViewModel_AssistedFactory factory);
}
