/*
 * Hilt's view model machinery calls this to create ActivityUploadViewModel. The five providers are
 * injected once into the constructor, and each create call resolves all five and passes their
 * values to the view model constructor.
 */
package cn.garbevel.syyapp.main.presentation.activity.publish;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import cn.garbevel.syyapp.main.data.MainRepository;

import com.app.base.data.app.AppDataSource;
import com.app.base.data.app.StorageManager;
import com.app.base.upload.UploadJobManager;
import com.app.base.utils.UploadImageCompression;

import javax.inject.Inject;
import javax.inject.Provider;

public final class ActivityUploadViewModelFactory implements ViewModelAssistedFactory {
    private final Provider<AppDataSource> appDataSourceProvider;
    /**
     * Supplies the UploadJobManager, which goes in as the last view model constructor argument.
     */
    private final Provider<UploadJobManager> helperProvider;
    private final Provider<MainRepository> mainRepositoryProvider;
    private final Provider<StorageManager> storageManagerProvider;
    private final Provider<UploadImageCompression> uploadImageCompressionProvider;

    @Inject
    ActivityUploadViewModelFactory(Provider<AppDataSource> provider, Provider<MainRepository> provider2, Provider<UploadImageCompression> provider3, Provider<StorageManager> provider4, Provider<UploadJobManager> provider5) {
        this.appDataSourceProvider = provider;
        this.mainRepositoryProvider = provider2;
        this.uploadImageCompressionProvider = provider3;
        this.storageManagerProvider = provider4;
        this.helperProvider = provider5;
    }

    @Override
    @NonNull
    public ViewModel create(SavedStateHandle savedStateHandle) {
        return new ActivityUploadViewModel(this.appDataSourceProvider.get(), this.mainRepositoryProvider.get(), this.uploadImageCompressionProvider.get(), this.storageManagerProvider.get(), this.helperProvider.get());
    }
}
