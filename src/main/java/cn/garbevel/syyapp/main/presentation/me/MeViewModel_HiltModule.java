/*
 * Registers a view-model factory in a Dagger string-keyed map for lookup by class name.
 */
package cn.garbevel.syyapp.main.presentation.me;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
public interface MeViewModel_HiltModule {
  /**
   * The key is MeViewModel's fully qualified class name; the value is the MeViewModelFactory
   * Dagger provides.
   */
  @Binds
  @IntoMap
  @StringKey("cn.garbevel.syyapp.main.presentation.me.MeViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(MeViewModelFactory factory);
}
