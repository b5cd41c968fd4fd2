/*
 * Builds GroupInfoViewModel instances on request. The constructor only stores the three providers,
 * without resolving them, and each create call pulls one value from each provider and passes them
 * to the view model's constructor in the order app data source, database, repository.
 */
package cn.garbevel.syyapp.main.presentation.group;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import cn.garbevel.syyapp.main.data.MainDb;
import cn.garbevel.syyapp.main.data.MainRepository;

import com.app.base.data.app.AppDataSource;

import javax.inject.Inject;
import javax.inject.Provider;

public final class GroupInfoViewModelFactory implements ViewModelAssistedFactory {
    private final Provider<AppDataSource> appDataSourceProvider;
    private final Provider<MainDb> mainDbProvider;
    private final Provider<MainRepository> mainRepositoryProvider;

    @Inject
    GroupInfoViewModelFactory(Provider<AppDataSource> appDataSource, Provider<MainDb> mainDb, Provider<MainRepository> mainRepository) {
        this.appDataSourceProvider = appDataSource;
        this.mainDbProvider = mainDb;
        this.mainRepositoryProvider = mainRepository;
    }

    @Override
    @NonNull
    public ViewModel create(SavedStateHandle savedStateHandle) {
        // Each call resolves all three providers again and returns a new view model. The
        // SavedStateHandle argument is ignored, so the view model gets no saved state through this
        // factory.
        return new GroupInfoViewModel(this.appDataSourceProvider.get(), this.mainDbProvider.get(), this.mainRepositoryProvider.get());
    }
}
