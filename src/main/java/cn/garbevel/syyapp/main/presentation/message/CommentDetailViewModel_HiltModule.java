/*
 * Registers CommentDetailViewModel_AssistedFactory in Dagger's string-keyed map of ViewModel
 * factories.
 */
package cn.garbevel.syyapp.main.presentation.message;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface CommentDetailViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("cn.garbevel.syyapp.main.presentation.message.CommentDetailViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(CommentDetailViewModel_AssistedFactory factory);
}
