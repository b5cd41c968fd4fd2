/*
 * Binds LauncherViewModule_AssistedFactory into the Dagger map of view-model factories under the
 * string key of LauncherViewModule's full class name. A key that differs from that name would hide
 * the factory from lookups.
 */
package cn.garbevel.syyapp.launcher;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface LauncherViewModule_HiltModule {
  @Binds
  @IntoMap
  @StringKey("cn.garbevel.syyapp.launcher.LauncherViewModule")
  public abstract ViewModelAssistedFactory<? extends ViewModel> bind(
      LauncherViewModule_AssistedFactory factory);
}
