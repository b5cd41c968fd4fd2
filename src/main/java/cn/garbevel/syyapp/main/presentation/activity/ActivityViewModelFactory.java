/*
 * Builds ActivityViewModel instances from four injected providers. Each provider is resolved again
 * on every create call, so each view model gets whatever the providers supply at that moment.
 */
package cn.garbevel.syyapp.main.presentation.activity;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import cn.garbevel.syyapp.main.data.MainRepository;
import cn.garbevel.syyapp.main.presentation.activity.data.ActivityRepository;

import com.app.base.data.app.AppDataSource;
import com.app.base.data.app.StorageManager;

import javax.inject.Inject;
import javax.inject.Provider;

public final class ActivityViewModelFactory implements ViewModelAssistedFactory {

    @Override
    @NonNull
    public ViewModel create(SavedStateHandle savedStateHandle) {
        // The SavedStateHandle is not passed on. Arguments follow the ActivityViewModel
        // constructor order, which differs from the order the fields are declared in.
        return new ActivityViewModel(mainRepositoryProvider.get(), appDataSourceProvider.get(), storageManagerProvider.get(), activityRepositoryProvider.get());
    }
    private final Provider<ActivityRepository> activityRepositoryProvider;
    private final Provider<AppDataSource> appDataSourceProvider;
    private final Provider<MainRepository> mainRepositoryProvider;
    private final Provider<StorageManager> storageManagerProvider;

    /**
     * Package-private, so code outside this package gets instances from
     * ActivityViewModelFactory_Factory.create or from the injector rather than by constructing
     * them directly.
     */
    @Inject
    ActivityViewModelFactory(Provider<MainRepository> mainRepositoryProvider, Provider<AppDataSource> appDataSourceProvider, Provider<StorageManager> storageManagerProvider, Provider<ActivityRepository> activityRepositoryProvider) {
        this.mainRepositoryProvider = mainRepositoryProvider;
        this.appDataSourceProvider = appDataSourceProvider;
        this.storageManagerProvider = storageManagerProvider;
        this.activityRepositoryProvider = activityRepositoryProvider;
    }

}
