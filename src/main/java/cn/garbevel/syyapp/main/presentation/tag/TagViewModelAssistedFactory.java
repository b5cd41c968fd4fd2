/*
 * Builds TagViewModel for androidx.hilt's ViewModel factory, drawing its three dependencies from
 * injected providers.
 */
package cn.garbevel.syyapp.main.presentation.tag;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import cn.garbevel.syyapp.main.common.PostMapper;
import cn.garbevel.syyapp.main.data.MainApi;

import com.app.base.data.app.AppDataSource;

import javax.inject.Inject;
import javax.inject.Provider;

public final class TagViewModelAssistedFactory implements ViewModelAssistedFactory {
    private final Provider<AppDataSource> appDataSourceProvider;
    private final Provider<MainApi> mainApiProvider;
    private final Provider<PostMapper> postMapperProvider;

    @Inject
    TagViewModelAssistedFactory(Provider<AppDataSource> appDataSourceProvider, Provider<PostMapper> postMapperProvider, Provider<MainApi> mainApiProvider) {
        this.appDataSourceProvider = appDataSourceProvider;
        this.postMapperProvider = postMapperProvider;
        this.mainApiProvider = mainApiProvider;
    }

    @Override
    @NonNull
    public ViewModel create(SavedStateHandle savedStateHandle) {
        // Calls get() on each provider on every create, so binding scopes decide whether
        // ViewModels share instances; savedStateHandle is not used.
        return new TagViewModel(this.appDataSourceProvider.get(), this.postMapperProvider.get(), this.mainApiProvider.get());
    }
}
