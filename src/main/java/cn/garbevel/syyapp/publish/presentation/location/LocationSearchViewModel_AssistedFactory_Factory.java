/*
 * Supplies LocationSearchViewModel_AssistedFactory objects to the dependency graph. It is built
 * with two providers through create or the constructor, and each get builds a new assisted factory
 * around those same providers.
 */
package cn.garbevel.syyapp.publish.presentation.location;

import cn.garbevel.syyapp.publish.common.AMapLocationUtil;
import cn.garbevel.syyapp.publish.data.PublishDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationSearchViewModel_AssistedFactory_Factory implements Factory<LocationSearchViewModel_AssistedFactory> {
  private final Provider<AMapLocationUtil> aMapLocationUtilProvider;

  private final Provider<PublishDataSource> publishDataSourceProvider;

  public LocationSearchViewModel_AssistedFactory_Factory(
      Provider<AMapLocationUtil> aMapLocationUtilProvider,
      Provider<PublishDataSource> publishDataSourceProvider) {
    this.aMapLocationUtilProvider = aMapLocationUtilProvider;
    this.publishDataSourceProvider = publishDataSourceProvider;
  }

  @Override
  public LocationSearchViewModel_AssistedFactory get() {
    // The providers themselves are passed, not their values, so the location utility and data
    // source are only resolved later, when the assisted factory creates a ViewModel.
    return newInstance(aMapLocationUtilProvider, publishDataSourceProvider);
  }

  public static LocationSearchViewModel_AssistedFactory_Factory create(
      Provider<AMapLocationUtil> aMapLocationUtilProvider,
      Provider<PublishDataSource> publishDataSourceProvider) {
    return new LocationSearchViewModel_AssistedFactory_Factory(aMapLocationUtilProvider, publishDataSourceProvider);
  }

  /**
   * Static path for callers that already hold both providers and want an assisted factory without
   * going through a Factory instance.
   */
  public static LocationSearchViewModel_AssistedFactory newInstance(
      Provider<AMapLocationUtil> aMapLocationUtilProvider,
      Provider<PublishDataSource> publishDataSourceProvider) {
    return new LocationSearchViewModel_AssistedFactory(aMapLocationUtilProvider, publishDataSourceProvider);
  }
}
