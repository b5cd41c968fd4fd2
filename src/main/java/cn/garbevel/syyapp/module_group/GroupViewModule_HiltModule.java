/*
 * Binds GroupViewModule_AssistedFactory into a string-keyed map of view model factories, using
 * GroupViewModule's full class name as the key so a lookup by that name finds this factory.
 */
package cn.garbevel.syyapp.module_group;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface GroupViewModule_HiltModule {
  @Binds
  @IntoMap
  @StringKey("cn.garbevel.syyapp.module_group.GroupViewModule")
  ViewModelAssistedFactory<? extends ViewModel> bind(GroupViewModule_AssistedFactory factory);
}
