/*
 * Adds an entry to the multibound map of ViewModel assisted factories, keyed by the fully
 * qualified LocationSearchViewModel class name and bound to a LocationSearchViewModelFactory.
 */
package cn.garbevel.syyapp.publish.presentation.location;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public abstract interface LocationSearchViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("cn.garbevel.syyapp.publish.presentation.location.LocationSearchViewModel")
  public abstract ViewModelAssistedFactory<? extends ViewModel> bind(
      LocationSearchViewModelFactory factory);
}
