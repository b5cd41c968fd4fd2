/*
 * Builds LabelViewModel instances for the lifecycle ViewModel machinery. It holds providers for
 * AppDataSource and ILabelApi; each create call takes one value from each provider and passes both
 * to the constructor. The SavedStateHandle given to create is not used.
 */
package com.app.base.label;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.app.base.data.app.AppDataSource;

import javax.inject.Inject;
import javax.inject.Provider;

public final class LabelViewModel_AssistedFactory implements ViewModelAssistedFactory<LabelViewModel> {
  private final Provider<AppDataSource> appDataSource;

  private final Provider<ILabelApi> labelApi;

  @Inject
  LabelViewModel_AssistedFactory(Provider<AppDataSource> appDataSource,
      Provider<ILabelApi> labelApi) {
    this.appDataSource = appDataSource;
    this.labelApi = labelApi;
  }

  @NonNull
  @Override
  public LabelViewModel create(SavedStateHandle handle) {
    return new LabelViewModel(appDataSource.get(), labelApi.get());
  }
}
