package cn.garbevel.syyapp.admin.presentation.publish;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import cn.garbevel.syyapp.admin.data.AdminDataSource;

import com.app.base.data.app.AppDataSource;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builds PublishViewModule for the Hilt view-model factory map.
 */
public final class PublishViewModule_AssistedFactory implements ViewModelAssistedFactory<PublishViewModule> {
  private final Provider<AdminDataSource> activityDataSource;

  private final Provider<AppDataSource> appDataSource;

  @Inject
  PublishViewModule_AssistedFactory(Provider<AdminDataSource> activityDataSource,
      Provider<AppDataSource> appDataSource) {
    this.activityDataSource = activityDataSource;
    this.appDataSource = appDataSource;
  }

  @Override
  public PublishViewModule create(SavedStateHandle handle) {
    // The SavedStateHandle is not used. Both data sources are fetched from their providers each
    // time a view model is created.
    return new PublishViewModule(activityDataSource.get(), appDataSource.get());
  }
}
