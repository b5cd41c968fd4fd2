/*
 * Binds the comment view model's assisted factory into a multibound map of factories, keyed by the
 * view model's fully qualified class name.
 */
package cn.garbevel.syyapp.main.presentation.comment;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface CommentViewModule_HiltModule {
  @Binds
  @IntoMap
  @StringKey("cn.garbevel.syyapp.main.presentation.comment.CommentViewModule")
  ViewModelAssistedFactory<? extends ViewModel> bind(CommentViewModule_AssistedFactory factory);
}
