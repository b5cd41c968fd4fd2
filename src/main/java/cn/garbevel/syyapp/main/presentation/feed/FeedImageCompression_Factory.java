/*
 * Builds FeedImageCompression objects for the dependency graph from three providers: an upload job
 * manager, a storage manager and a dispatcher provider. get resolves all three and passes the
 * values to newInstance, which calls the constructor. create builds this factory from the
 * providers alone.
 */
package cn.garbevel.syyapp.main.presentation.feed;

import com.android.base.concurrent.DispatcherProvider;
import com.app.base.data.app.StorageManager;
import com.app.base.upload.UploadJobManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedImageCompression_Factory implements Factory<FeedImageCompression> {
  private final Provider<UploadJobManager> uploadManagerProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public FeedImageCompression_Factory(Provider<UploadJobManager> uploadManagerProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.uploadManagerProvider = uploadManagerProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Unlike the view model factory factories, this resolves values, not providers. Each call
   * therefore builds or fetches its three dependencies immediately and returns a new
   * FeedImageCompression.
   */
  @Override
  public FeedImageCompression get() {
    return newInstance(uploadManagerProvider.get(), storageManagerProvider.get(), dispatcherProvider.get());
  }

  public static FeedImageCompression_Factory create(
      Provider<UploadJobManager> uploadManagerProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new FeedImageCompression_Factory(uploadManagerProvider, storageManagerProvider, dispatcherProvider);
  }

  /**
   * Argument order follows the FeedImageCompression constructor: upload manager, storage manager,
   * dispatcher provider.
   */
  public static FeedImageCompression newInstance(UploadJobManager uploadManager,
      StorageManager storageManager, DispatcherProvider dispatcherProvider) {
    return new FeedImageCompression(uploadManager, storageManager, dispatcherProvider);
  }
}
