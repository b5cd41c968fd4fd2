/*
 * Builds QRCodeViewModel instances through Hilt's assisted view-model factory, resolving an
 * AppDataSource from the held provider on each create call.
 */
package com.app.base.qrcode.ui;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.app.base.data.app.AppDataSource;

import javax.inject.Inject;
import javax.inject.Provider;

public final class QRCodeViewModelFactory implements ViewModelAssistedFactory {
    /**
     * A provider rather than an instance, so the AppDataSource is looked up only when a view model
     * is made.
     */
    private final Provider<AppDataSource> appDataSourceProvider;

    @Inject
    QRCodeViewModelFactory(Provider<AppDataSource> provider) {
        this.appDataSourceProvider = provider;
    }

    @Override
    @NonNull
    public ViewModel create(SavedStateHandle savedStateHandle) {
        // The SavedStateHandle is not passed on. Each call asks the provider again, so whether
        // view models share one AppDataSource depends on that provider's binding.
        return new QRCodeViewModel(this.appDataSourceProvider.get());
    }
}
