/*
 * Builds LocationSearchViewModel instances for the Hilt ViewModel factory, holding providers for
 * the ViewModel's two dependencies instead of their values.
 */
package cn.garbevel.syyapp.publish.presentation.location;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import cn.garbevel.syyapp.publish.common.AMapLocationUtil;
import cn.garbevel.syyapp.publish.data.PublishDataSource;

import javax.inject.Inject;
import javax.inject.Provider;

public final class LocationSearchViewModel_AssistedFactory implements ViewModelAssistedFactory<LocationSearchViewModel> {
    private final Provider<AMapLocationUtil> aMapLocationUtil;
    private final Provider<PublishDataSource> publishDataSource;

    @Inject
    LocationSearchViewModel_AssistedFactory(Provider<AMapLocationUtil> aMapLocationUtil, Provider<PublishDataSource> publishDataSource) {
        this.aMapLocationUtil = aMapLocationUtil;
        this.publishDataSource = publishDataSource;
    }

    @Override
    public LocationSearchViewModel create(SavedStateHandle handle) {
        return new LocationSearchViewModel(aMapLocationUtil.get(), publishDataSource.get());
    }
}
