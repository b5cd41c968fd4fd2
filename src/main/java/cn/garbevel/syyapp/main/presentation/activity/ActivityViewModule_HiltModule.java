/*
 * Puts ActivityViewModule's assisted factory into Dagger's map of ViewModel factories under the
 * class's full name; this key must follow any rename or move of the class.
 */
package cn.garbevel.syyapp.main.presentation.activity;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
public interface ActivityViewModule_HiltModule {
  @Binds
  @IntoMap
  @StringKey("cn.garbevel.syyapp.main.presentation.activity.ActivityViewModule")
  ViewModelAssistedFactory<? extends ViewModel> bind(ActivityViewModule_AssistedFactory factory);
}
