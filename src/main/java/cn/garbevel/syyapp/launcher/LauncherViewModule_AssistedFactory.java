/*
 * Creates a LauncherViewModule from a single app data source, resolved from its provider on every
 * create call; as with the publish factory, the saved-state handle passed in is not read.
 */
package cn.garbevel.syyapp.launcher;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.app.base.data.app.AppDataSource;

import javax.inject.Inject;
import javax.inject.Provider;

public final class LauncherViewModule_AssistedFactory implements ViewModelAssistedFactory<LauncherViewModule> {
  private final Provider<AppDataSource> appDataSource;

  @Inject
  LauncherViewModule_AssistedFactory(Provider<AppDataSource> appDataSource) {
    this.appDataSource = appDataSource;
  }

  @Override
  public LauncherViewModule create(SavedStateHandle handle) {
    return new LauncherViewModule(appDataSource.get());
  }
}
