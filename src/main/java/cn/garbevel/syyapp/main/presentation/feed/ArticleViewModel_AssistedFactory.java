/*
 * Builds ArticleViewModel instances for Hilt from six injected providers covering app data,
 * storage, image compression, upload jobs, the main repository and the article database. Providers
 * are kept and only resolved inside create, once per view model.
 */
package cn.garbevel.syyapp.main.presentation.feed;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import cn.garbevel.syyapp.main.data.MainRepository;

import com.app.base.data.app.AppDataSource;
import com.app.base.data.app.StorageManager;
import com.app.base.data.db.ArticleDB;
import com.app.base.upload.UploadJobManager;
import com.app.base.utils.UploadImageCompression;

import javax.inject.Inject;
import javax.inject.Provider;

public final class ArticleViewModel_AssistedFactory implements ViewModelAssistedFactory {
    private final Provider<AppDataSource> appDataSourceProvider;

    private final Provider<StorageManager> storageManagerProvider;

    private final Provider<UploadImageCompression> uploadImageCompressionProvider;

    /**
     * Supplies the UploadJobManager, passed fourth to the ArticleViewModel constructor.
     */
    private final Provider<UploadJobManager> baseServiceProvider;

    private final Provider<MainRepository> mainRepositoryProvider;

    private final Provider<ArticleDB> articleDbProvider;

    /**
     * Each argument is a Provider, so nothing is created until create is called.
     */
    @Inject
    ArticleViewModel_AssistedFactory(
            Provider<AppDataSource> appDataSourceProvider,
            Provider<StorageManager> storageManagerProvider,
            Provider<UploadImageCompression> uploadImageCompressionProvider,
            Provider<UploadJobManager> baseServiceProvider,
            Provider<MainRepository> mainRepositoryProvider,
            Provider<ArticleDB> articleDbProvider) {
        this.appDataSourceProvider = appDataSourceProvider;
        this.storageManagerProvider = storageManagerProvider;
        this.uploadImageCompressionProvider = uploadImageCompressionProvider;
        this.baseServiceProvider = baseServiceProvider;
        this.mainRepositoryProvider = mainRepositoryProvider;
        this.articleDbProvider = articleDbProvider;
    }

    /**
     * The SavedStateHandle is not used. Arguments are passed by position, so their order here must
     * match ArticleViewModel's constructor: app data, storage, compression, upload jobs,
     * repository, database; each get() call may return a new or shared instance depending on its
     * binding.
     */
    @Override
    @NonNull
    public ViewModel create(SavedStateHandle handle) {
        return new ArticleViewModel(
                appDataSourceProvider.get(),
                storageManagerProvider.get(),
                uploadImageCompressionProvider.get(),
                baseServiceProvider.get(),
                mainRepositoryProvider.get(),
                articleDbProvider.get()
        );
    }
}
