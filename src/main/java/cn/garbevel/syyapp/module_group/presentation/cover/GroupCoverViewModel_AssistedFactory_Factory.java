/*
 * Produces GroupCoverViewModel_AssistedFactory objects for the dependency graph. It holds the same
 * four providers that factory needs and passes on the providers themselves, not their values, so
 * nothing is resolved here. Resolution happens later, inside the assisted factory's create.
 */
package cn.garbevel.syyapp.module_group.presentation.cover;

import cn.garbevel.syyapp.module_group.data.GroupDataSource;

import com.app.base.data.app.AppDataSource;
import com.app.base.services.ServiceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupCoverViewModel_AssistedFactory_Factory implements Factory<GroupCoverViewModel_AssistedFactory> {
  private final Provider<ServiceManager> serviceManager;

  private final Provider<GroupDataSource> groupDataSource;

  private final Provider<AppDataSource> appDataSource;

  private final Provider<GroupCoverCompression> groupCoverCompression;

  public GroupCoverViewModel_AssistedFactory_Factory(Provider<ServiceManager> serviceManager,
      Provider<GroupDataSource> groupDataSource, Provider<AppDataSource> appDataSource,
      Provider<GroupCoverCompression> groupCoverCompression) {
    this.serviceManager = serviceManager;
    this.groupDataSource = groupDataSource;
    this.appDataSource = appDataSource;
    this.groupCoverCompression = groupCoverCompression;
  }

  @Override
  public GroupCoverViewModel_AssistedFactory get() {
    // Each get() builds a new assisted factory, and all of them share these four providers.
    return newInstance(serviceManager, groupDataSource, appDataSource, groupCoverCompression);
  }

  /**
   * create only stores the providers and performs no lookups.
   */
  public static GroupCoverViewModel_AssistedFactory_Factory create(
      Provider<ServiceManager> serviceManager, Provider<GroupDataSource> groupDataSource,
      Provider<AppDataSource> appDataSource,
      Provider<GroupCoverCompression> groupCoverCompression) {
    return new GroupCoverViewModel_AssistedFactory_Factory(serviceManager, groupDataSource, appDataSource, groupCoverCompression);
  }

  /**
   * Calls the package-private constructor of GroupCoverViewModel_AssistedFactory, which compiles
   * only because both classes sit in the same package.
   */
  public static GroupCoverViewModel_AssistedFactory newInstance(
      Provider<ServiceManager> serviceManager, Provider<GroupDataSource> groupDataSource,
      Provider<AppDataSource> appDataSource,
      Provider<GroupCoverCompression> groupCoverCompression) {
    return new GroupCoverViewModel_AssistedFactory(serviceManager, groupDataSource, appDataSource, groupCoverCompression);
  }
}
