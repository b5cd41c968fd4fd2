package cn.garbevel.syyapp.publish.common;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import cn.garbevel.syyapp.publish.data.PublishDataSource;

import com.android.base.concurrent.SchedulerProvider;
import com.app.base.data.app.AppDataSource;
import com.app.base.data.app.StorageManager;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builds PublishDataViewModel (the legacy publish page's state) for Hilt's view model factory. It holds Providers, so
 * each create call fetches its dependencies at that moment; the arguments come from PublishActivity.publishArguments.
 */
public final class PublishDataViewModel_AssistedFactory implements ViewModelAssistedFactory {
    private final Provider<StorageManager> storageManagerProvider;
    private final Provider<PublishArguments> argumentsProvider;
    private final Provider<PhotoLocationReader> locationReaderProvider;
    private final Provider<PublishDataSource> publishDataSourceProvider;
    private final Provider<SchedulerProvider> schedulerProviderProvider;
    private final Provider<AppDataSource> appDataSourceProvider;

    /** Parameter order is the view model constructor's. */
    @Inject
    PublishDataViewModel_AssistedFactory(Provider<StorageManager> provider, Provider<PublishArguments> provider2, Provider<PhotoLocationReader> provider3, Provider<PublishDataSource> provider4, Provider<SchedulerProvider> provider5, Provider<AppDataSource> provider6) {
        this.storageManagerProvider = provider;
        this.argumentsProvider = provider2;
        this.locationReaderProvider = provider3;
        this.publishDataSourceProvider = provider4;
        this.schedulerProviderProvider = provider5;
        this.appDataSourceProvider = provider6;
    }

    @Override
    @NonNull
    public ViewModel create(SavedStateHandle savedStateHandle) {
        return new PublishDataViewModel(this.storageManagerProvider.get(), this.argumentsProvider.get(), this.locationReaderProvider.get(), this.publishDataSourceProvider.get(), this.schedulerProviderProvider.get(), this.appDataSourceProvider.get());
    }
}
