/*
 * Produces CommentViewModel instances for Hilt's view-model machinery from injected providers of
 * AppDataSource and MainRepository.
 */
package cn.garbevel.syyapp.main.presentation.comment;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import cn.garbevel.syyapp.main.data.MainRepository;

import com.app.base.data.app.AppDataSource;

import javax.inject.Inject;
import javax.inject.Provider;

public final class CommentViewModel_AssistedFactory implements ViewModelAssistedFactory {
    private final Provider<AppDataSource> appDataSourceProvider;

    private final Provider<MainRepository> mainRepositoryProvider;

    /**
     * Both providers are stored rather than resolved, so dependencies are fetched only when create
     * runs.
     */
    @Inject
    CommentViewModel_AssistedFactory(
            Provider<AppDataSource> appDataSourceProvider,
            Provider<MainRepository> mainRepositoryProvider) {
        this.appDataSourceProvider = appDataSourceProvider;
        this.mainRepositoryProvider = mainRepositoryProvider;
    }

    /**
     * Ignores the SavedStateHandle; each call asks both providers again, so sharing between view
     * models depends on how those types are bound.
     */
    @Override
    @NonNull
    public ViewModel create(SavedStateHandle handle) {
        return new CommentViewModel(
                appDataSourceProvider.get(),
                mainRepositoryProvider.get()
        );
    }
}
