/*
 * Assisted ViewModel factory that builds an IMViewModel from an AppDataSource and an IMRepository,
 * receiving both through providers.
 */
package cn.garbevel.syyapp.im;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import cn.garbevel.syyapp.im.data.IMRepository;

import com.app.base.data.app.AppDataSource;

import javax.inject.Inject;
import javax.inject.Provider;

public final class IMViewModelFactory implements ViewModelAssistedFactory {

    private final Provider<IMRepository> imRepositoryProvider;

    private final Provider<AppDataSource> appDataSourceProvider;

    /**
     * Parameter order here is data source then repository, the reverse of the field declarations.
     */
    @Inject
IMViewModelFactory(
            Provider<AppDataSource> appDataSourceProvider,
Provider<IMRepository> imRepositoryProvider) {
        this.appDataSourceProvider = appDataSourceProvider;
        this.imRepositoryProvider = imRepositoryProvider;
    }

    @NonNull
    @Override
    public ViewModel create(SavedStateHandle handle) {
        // The SavedStateHandle is ignored. Each call reads both providers afresh and passes the
        // data source first and the repository second.
        return new IMViewModel(
                appDataSourceProvider.get(),
imRepositoryProvider.get());
    }
}
