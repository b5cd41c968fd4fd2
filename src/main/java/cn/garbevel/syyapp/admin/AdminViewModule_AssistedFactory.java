package cn.garbevel.syyapp.admin;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import cn.garbevel.syyapp.admin.data.AdminDataSource;

import com.app.base.data.app.AppDataSource;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * With this assisted factory, it's possible to make Hilt successfully create a view model.
 */
public final class AdminViewModule_AssistedFactory implements ViewModelAssistedFactory<AdminViewModule> {
  private final Provider<AdminDataSource> activityDataSource;

  private final Provider<AppDataSource> appDataSource;

  @Inject
  AdminViewModule_AssistedFactory(Provider<AdminDataSource> activityDataSource,
      Provider<AppDataSource> appDataSource) {
    this.activityDataSource = activityDataSource;
    this.appDataSource = appDataSource;
  }

  @Override
  public AdminViewModule create(SavedStateHandle handle) {
    return new AdminViewModule(activityDataSource.get(), appDataSource.get());
  }
}
