/*
 * Builds PublishViewModule instances for the Hilt view-model lookup, which finds this factory by
 * key and calls create with a saved-state handle. It holds providers for the admin data source,
 * app data source, image compression helper, storage manager and upload job manager. Each create
 * call resolves all five and passes them to the view model's constructor in that order. The
 * provider named activityDataSource supplies the AdminDataSource.
 */
package cn.garbevel.syyapp.admin.presentation.publish;

import cn.garbevel.syyapp.main.presentation.activity.UploadImageCompression;
import com.app.base.data.app.StorageManager;
import com.app.base.upload.UploadJobManager;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import cn.garbevel.syyapp.admin.data.AdminDataSource;

import com.app.base.data.app.AppDataSource;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Unlike the member injectors, nothing is set on an existing object here; create returns a new
 * view model on every call.
 */
public final class PublishViewModule_AssistedFactory implements ViewModelAssistedFactory<PublishViewModule> {
  private final Provider<AdminDataSource> activityDataSource;

  private final Provider<AppDataSource> appDataSource;

  private final Provider<UploadImageCompression> imageCompression;

  private final Provider<StorageManager> storageManager;

  private final Provider<UploadJobManager> uploadManager;

  @Inject
  PublishViewModule_AssistedFactory(Provider<AdminDataSource> activityDataSource,
      Provider<AppDataSource> appDataSource, Provider<UploadImageCompression> imageCompression,
      Provider<StorageManager> storageManager, Provider<UploadJobManager> uploadManager) {
    this.activityDataSource = activityDataSource;
    this.appDataSource = appDataSource;
    this.imageCompression = imageCompression;
    this.storageManager = storageManager;
    this.uploadManager = uploadManager;
  }

  @Override
  public PublishViewModule create(SavedStateHandle handle) {
    // The SavedStateHandle is not used. The arguments are fetched from their providers each time a
    // view model is created.
    return new PublishViewModule(activityDataSource.get(), appDataSource.get(), imageCompression.get(),
        storageManager.get(), uploadManager.get());
  }
}
