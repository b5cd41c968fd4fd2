/*
 * Creates LocationSearchViewModel for Hilt's assisted view-model factory. The two providers are
 * held and queried again on every create call, so each view model receives whatever instances the
 * providers return at that moment. The SavedStateHandle argument is not used.
 */
package cn.garbevel.syyapp.publish.presentation.location;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import cn.garbevel.syyapp.publish.common.AMapLocationUtil;
import cn.garbevel.syyapp.publish.data.PublishRepository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class LocationSearchViewModelFactory implements ViewModelAssistedFactory {
    private final Provider<AMapLocationUtil> mapLocationUtilProvider;
    private final Provider<PublishRepository> publishRepositoryProvider;

    @Inject
    LocationSearchViewModelFactory(Provider<AMapLocationUtil> mapLocationUtilProvider, Provider<PublishRepository> publishRepositoryProvider) {
        this.mapLocationUtilProvider = mapLocationUtilProvider;
        this.publishRepositoryProvider = publishRepositoryProvider;
    }

    @Override // androidx.hilt.lifecycle.ViewModelAssistedFactory
    @NonNull
    public ViewModel create(SavedStateHandle savedStateHandle) {
        // Both dependencies are fetched at creation time rather than when the factory is built.
        return new LocationSearchViewModel(this.mapLocationUtilProvider.get(), this.publishRepositoryProvider.get());
    }
}
