/*
 * Builds GroupCoverCompression objects from a ServiceManager and a DispatcherProvider supplied by
 * providers. get() resolves both providers and passes them to newInstance, which calls the
 * constructor without caching, so each get() returns a new object.
 */
package cn.garbevel.syyapp.module_group.presentation.cover;

import com.android.base.concurrent.DispatcherProvider;
import com.app.base.services.ServiceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupCoverCompression_Factory implements Factory<GroupCoverCompression> {
  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public GroupCoverCompression_Factory(Provider<ServiceManager> serviceManagerProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.serviceManagerProvider = serviceManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GroupCoverCompression get() {
    return newInstance(serviceManagerProvider.get(), dispatcherProvider.get());
  }

  /**
   * create only wraps the two providers; nothing is resolved until get() is called.
   */
  public static GroupCoverCompression_Factory create(Provider<ServiceManager> serviceManagerProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new GroupCoverCompression_Factory(serviceManagerProvider, dispatcherProvider);
  }

  /**
   * Argument order must match the GroupCoverCompression constructor: service manager first,
   * dispatcher second.
   */
  public static GroupCoverCompression newInstance(ServiceManager serviceManager,
      DispatcherProvider dispatcher) {
    return new GroupCoverCompression(serviceManager, dispatcher);
  }
}
