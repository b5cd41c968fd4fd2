/*
 * Builds LauncherViewModel for Hilt's assisted view model lookup. Each create call pulls an
 * AppDataSource from the injected provider.
 */
package cn.garbevel.syyapp.launcher;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.app.base.data.app.AppDataSource;

import javax.inject.Inject;
import javax.inject.Provider;

public final class LauncherViewModelFactory implements ViewModelAssistedFactory {
    private final Provider<AppDataSource> appDataSourceProvider;

    @Inject
    LauncherViewModelFactory(Provider<AppDataSource> appDataSourceProvider) {
        this.appDataSourceProvider = appDataSourceProvider;
    }

    @Override
    @NonNull
    public ViewModel create(SavedStateHandle savedStateHandle) {
        // The SavedStateHandle is not passed on, because LauncherViewModel receives only the data
        // source.
        return new LauncherViewModel(this.appDataSourceProvider.get());
    }
}
