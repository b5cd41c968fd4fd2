/*
 * Builds PostPublishViewModel for Hilt's assisted view model lookup from five injected providers.
 * Every create call asks each provider for a value. Whether separate view models share those
 * objects therefore depends on how the bindings are scoped.
 */
package cn.garbevel.syyapp.main.common;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import cn.garbevel.syyapp.main.data.MainRepository;
import cn.garbevel.syyapp.main.presentation.feed.FeedImageCompression;

import com.app.base.data.app.AppDataSource;
import com.app.base.upload.UploadJobManager;

import javax.inject.Inject;
import javax.inject.Provider;

public final class PostPublishViewModelFactory implements ViewModelAssistedFactory {
    private final Provider<AppDataSource> appDataSourceProvider;
    private final Provider<UploadJobManager> uploadJobManagerProvider;
    private final Provider<FeedImageCompression> feedImageCompressionProvider;
    private final Provider<MainRepository> mainRepositoryProvider;
    private final Provider<PostMapper> postMapperProvider;

    /**
     * Parameter order differs from field declaration order. create passes values in this
     * constructor order, not in field order.
     */
    @Inject
    PostPublishViewModelFactory(Provider<AppDataSource> appDataSourceProvider, Provider<MainRepository> mainRepositoryProvider, Provider<FeedImageCompression> feedImageCompressionProvider, Provider<UploadJobManager> uploadJobManagerProvider, Provider<PostMapper> postMapperProvider) {
        this.appDataSourceProvider = appDataSourceProvider;
        this.mainRepositoryProvider = mainRepositoryProvider;
        this.feedImageCompressionProvider = feedImageCompressionProvider;
        this.uploadJobManagerProvider = uploadJobManagerProvider;
        this.postMapperProvider = postMapperProvider;
    }

    @Override
    @NonNull
    public ViewModel create(SavedStateHandle savedStateHandle) {
        // The savedStateHandle is ignored. Values go in as data source, repository, image
        // compression, upload job manager, then mapper.
        return new PostPublishViewModel(this.appDataSourceProvider.get(), this.mainRepositoryProvider.get(), this.feedImageCompressionProvider.get(), this.uploadJobManagerProvider.get(), this.postMapperProvider.get());
    }
}
