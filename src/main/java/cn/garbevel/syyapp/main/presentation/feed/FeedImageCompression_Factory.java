package cn.garbevel.syyapp.main.presentation.feed;

import com.android.base.concurrent.DispatcherProvider;
import com.app.base.data.app.StorageManager;
import com.app.base.services.ServiceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new FeedImageCompression on every get(), resolving all three dependencies at that
 * moment.
 */
public final class FeedImageCompression_Factory implements Factory<FeedImageCompression> {
  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public FeedImageCompression_Factory(Provider<ServiceManager> serviceManagerProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.serviceManagerProvider = serviceManagerProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FeedImageCompression get() {
    return newInstance(serviceManagerProvider.get(), storageManagerProvider.get(), dispatcherProvider.get());
  }

  public static FeedImageCompression_Factory create(
      Provider<ServiceManager> serviceManagerProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new FeedImageCompression_Factory(serviceManagerProvider, storageManagerProvider, dispatcherProvider);
  }

  /**
   * Static form for callers that already hold the three dependencies. No providers are consulted.
   */
  public static FeedImageCompression newInstance(ServiceManager serviceManager,
      StorageManager storageManager, DispatcherProvider dispatcherProvider) {
    return new FeedImageCompression(serviceManager, storageManager, dispatcherProvider);
  }
}
