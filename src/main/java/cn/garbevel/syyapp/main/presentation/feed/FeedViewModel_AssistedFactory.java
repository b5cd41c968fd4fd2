package cn.garbevel.syyapp.main.presentation.feed;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import cn.garbevel.syyapp.main.common.PostMapper;
import cn.garbevel.syyapp.main.data.MainDb;
import cn.garbevel.syyapp.main.data.MainRepository;

import com.android.base.concurrent.SchedulerProvider;
import com.app.base.data.app.AppDataSource;
import com.app.base.data.app.StorageManager;
import com.app.base.download.DownloadMaterial;

import javax.inject.Provider;

/**
 * Builds FeedViewModel for the Hilt assisted factory, taking each dependency from its provider
 * at create time. The SavedStateHandle is not used.
 */
public final class FeedViewModel_AssistedFactory implements ViewModelAssistedFactory {
    private final Provider<AppDataSource> appDataSourceProvider;

    private final Provider<PostMapper> postMapperProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<MainDb> mainDbProvider;

    private final Provider<MainRepository> mainRepositoryProvider;

    private final Provider<StorageManager> storageManagerProvider;

    private final Provider<DownloadMaterial> downloadMaterialProvider;

    FeedViewModel_AssistedFactory(
            Provider<AppDataSource> appDataSourceProvider,
            Provider<PostMapper> postMapperProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<MainDb> mainDbProvider,
            Provider<MainRepository> mainRepositoryProvider,
            Provider<StorageManager> storageManagerProvider,
            Provider<DownloadMaterial> downloadMaterialProvider) {
        this.appDataSourceProvider = appDataSourceProvider;
        this.postMapperProvider = postMapperProvider;
        this.schedulerProvider = schedulerProvider;
        this.mainDbProvider = mainDbProvider;
        this.mainRepositoryProvider = mainRepositoryProvider;
        this.storageManagerProvider = storageManagerProvider;
        this.downloadMaterialProvider = downloadMaterialProvider;
    }

    @Override
    @NonNull
    public ViewModel create(SavedStateHandle handle) {
        return new FeedViewModel(
                appDataSourceProvider.get(),
                postMapperProvider.get(),
                schedulerProvider.get(),
                mainDbProvider.get(),
                mainRepositoryProvider.get(),
                storageManagerProvider.get(),
                downloadMaterialProvider.get()
        );
    }
}
