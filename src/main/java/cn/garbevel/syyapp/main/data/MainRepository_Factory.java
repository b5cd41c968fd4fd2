/*
 * Supplies MainRepository objects from five injected providers. Each get call pulls a current
 * value from every provider and constructs a new repository, while newInstance builds one from
 * values the caller already holds.
 */
package cn.garbevel.syyapp.main.data;

import com.android.base.concurrent.SchedulerProvider;
import com.app.base.data.app.AppDataSource;
import com.app.base.data.app.StorageManager;
import com.app.base.upload.UploadJobManager;

import javax.inject.Provider;

public final class MainRepository_Factory implements Provider<MainRepository> {
  private final Provider<MainApi> mainApiProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<UploadJobManager> uploadManagerProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  public MainRepository_Factory(Provider<MainApi> mainApiProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<UploadJobManager> uploadManagerProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    this.mainApiProvider = mainApiProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.uploadManagerProvider = uploadManagerProvider;
    this.appDataSourceProvider = appDataSourceProvider;
  }

  @Override
  public MainRepository get() {
    return newInstance(
        mainApiProvider.get(),
        storageManagerProvider.get(),
        schedulerProvider.get(),
        uploadManagerProvider.get(),
        appDataSourceProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, with the providers passed in the same order.
   */
  public static MainRepository_Factory create(Provider<MainApi> mainApiProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<UploadJobManager> uploadManagerProvider,
      Provider<AppDataSource> appDataSourceProvider) {
    return new MainRepository_Factory(
        mainApiProvider,
        storageManagerProvider,
        schedulerProvider,
        uploadManagerProvider,
        appDataSourceProvider);
  }

  public static MainRepository newInstance(MainApi mainApi, StorageManager storageManager,
      SchedulerProvider schedulerProvider, UploadJobManager uploadManager,
      AppDataSource appDataSource) {
    return new MainRepository(mainApi, storageManager, schedulerProvider, uploadManager, appDataSource);
  }
}
