package cn.garbevel.syyapp.module_group.presentation.cover;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/**
 * A Module that binds the {@link ViewModelAssistedFactory} of a {@link ViewModel} into the map of
 * {@link ViewModelAssistedFactory}, keyed by the ViewModel's class name.
 */
@dagger.Module
public interface GroupCoverViewModel_HiltModule {
  /**
   * The key must equal GroupCoverViewModel's fully qualified class name. If the class is renamed
   * or moved and the key is not changed, the factory can no longer be found.
   */
  @Binds
  @IntoMap
  @StringKey("cn.garbevel.syyapp.module_group.presentation.cover.GroupCoverViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(GroupCoverViewModel_AssistedFactory factory);
}
