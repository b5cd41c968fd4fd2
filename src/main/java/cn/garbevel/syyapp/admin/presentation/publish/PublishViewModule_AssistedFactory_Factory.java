/*
 * A Dagger Factory that produces PublishViewModule_AssistedFactory objects. It keeps five
 * providers, one for each view model dependency, and get passes the providers themselves, not
 * their values, to newInstance, which wraps them in a new assisted factory. Nothing is resolved at
 * this stage; the dependencies are fetched only later, when the assisted factory's create builds a
 * view model.
 */
package cn.garbevel.syyapp.admin.presentation.publish;

import cn.garbevel.syyapp.main.presentation.activity.UploadImageCompression;
import com.app.base.data.app.StorageManager;
import com.app.base.upload.UploadJobManager;
import cn.garbevel.syyapp.admin.data.AdminDataSource;

import com.app.base.data.app.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every provider is forwarded unchanged and in the same order: admin data source, app data source,
 * image compression, storage manager, upload manager.
 */
public final class PublishViewModule_AssistedFactory_Factory implements Factory<PublishViewModule_AssistedFactory> {
  private final Provider<AdminDataSource> activityDataSourceProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  private final Provider<UploadImageCompression> imageCompressionProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<UploadJobManager> uploadManagerProvider;

  public PublishViewModule_AssistedFactory_Factory(
      Provider<AdminDataSource> activityDataSourceProvider,
      Provider<AppDataSource> appDataSourceProvider,
      Provider<UploadImageCompression> imageCompressionProvider,
      Provider<StorageManager> storageManagerProvider, Provider<UploadJobManager> uploadManagerProvider) {
    this.activityDataSourceProvider = activityDataSourceProvider;
    this.appDataSourceProvider = appDataSourceProvider;
    this.imageCompressionProvider = imageCompressionProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.uploadManagerProvider = uploadManagerProvider;
  }

  /**
   * Returns a new assisted factory on each call; any sharing comes from the binding's scope, not
   * from this class.
   */
  @Override
  public PublishViewModule_AssistedFactory get() {
    return newInstance(activityDataSourceProvider, appDataSourceProvider, imageCompressionProvider,
        storageManagerProvider, uploadManagerProvider);
  }

  /**
   * Static counterpart of the constructor for wiring code. It only stores the providers, so a
   * provider that would throw does not do so until a view model is created.
   */
  public static PublishViewModule_AssistedFactory_Factory create(
      Provider<AdminDataSource> activityDataSourceProvider,
      Provider<AppDataSource> appDataSourceProvider,
      Provider<UploadImageCompression> imageCompressionProvider,
      Provider<StorageManager> storageManagerProvider, Provider<UploadJobManager> uploadManagerProvider) {
    return new PublishViewModule_AssistedFactory_Factory(activityDataSourceProvider, appDataSourceProvider,
        imageCompressionProvider, storageManagerProvider, uploadManagerProvider);
  }

  /**
   * Lets a caller that already holds the five providers build the assisted factory directly
   * without this factory. The argument order matches the assisted factory's constructor.
   */
  public static PublishViewModule_AssistedFactory newInstance(
      Provider<AdminDataSource> activityDataSourceProvider,
      Provider<AppDataSource> appDataSourceProvider,
      Provider<UploadImageCompression> imageCompressionProvider,
      Provider<StorageManager> storageManagerProvider, Provider<UploadJobManager> uploadManagerProvider) {
    return new PublishViewModule_AssistedFactory(activityDataSourceProvider, appDataSourceProvider,
        imageCompressionProvider, storageManagerProvider, uploadManagerProvider);
  }
}
