/*
 * Builds GroupManagerViewModel through Hilt's assisted view-model factory contract, giving it an
 * AppDataSource, MainRepository, MainDb and StorageManager. The providers are stored at injection
 * time and read only inside create(). Each view model therefore gets whatever instances the
 * providers return at the moment it is created.
 */
package cn.garbevel.syyapp.main.presentation.mygroup;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import cn.garbevel.syyapp.main.data.MainDb;
import cn.garbevel.syyapp.main.data.MainRepository;

import com.app.base.data.app.AppDataSource;
import com.app.base.data.app.StorageManager;

import javax.inject.Inject;
import javax.inject.Provider;

public final class GroupManagerViewModelFactory implements ViewModelAssistedFactory {
    private final Provider<AppDataSource> appDataSourceProvider;
    private final Provider<MainRepository> mainRepositoryProvider;
    private final Provider<MainDb> mainDbProvider;
    private final Provider<StorageManager> storageManagerProvider;

    @Inject
    GroupManagerViewModelFactory(Provider<AppDataSource> provider, Provider<MainRepository> provider2, Provider<MainDb> provider3, Provider<StorageManager> provider4) {
        this.appDataSourceProvider = provider;
        this.mainRepositoryProvider = provider2;
        this.mainDbProvider = provider3;
        this.storageManagerProvider = provider4;
    }

    /**
     * The SavedStateHandle is accepted to satisfy the interface but is not passed on. The view
     * model is built only from the four resolved dependencies, in the constructor's fixed order.
     */
    @Override // androidx.hilt.lifecycle.ViewModelAssistedFactory
    @NonNull
    public ViewModel create(SavedStateHandle savedStateHandle) {
        return new GroupManagerViewModel(this.appDataSourceProvider.get(), this.mainRepositoryProvider.get(), this.mainDbProvider.get(), this.storageManagerProvider.get());
    }
}
