/*
 * Static helper that builds a LocationSearchViewModelFactory from two providers, calling its
 * package-private constructor from within the same package.
 */
package cn.garbevel.syyapp.publish.presentation.location;

import cn.garbevel.syyapp.publish.common.AMapLocationUtil;
import cn.garbevel.syyapp.publish.data.PublishRepository;

import javax.inject.Provider;

public final class LocationSearchViewModelFactoryCreator {
    public static LocationSearchViewModelFactory create(Provider<AMapLocationUtil> mapLocationUtilProvider, Provider<PublishRepository> publishRepositoryProvider) {
        return new LocationSearchViewModelFactory(mapLocationUtilProvider, publishRepositoryProvider);
    }
}
