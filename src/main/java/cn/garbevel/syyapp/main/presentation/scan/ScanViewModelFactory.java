/*
 * Builds a ScanViewModel on request from an injected MainRepository provider, handing it to the
 * view model as a dependency.
 */
package cn.garbevel.syyapp.main.presentation.scan;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import cn.garbevel.syyapp.main.data.MainRepository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class ScanViewModelFactory implements ViewModelAssistedFactory {
  private final Provider<MainRepository> repositoryProvider;

  @Inject
  ScanViewModelFactory(Provider<MainRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @NonNull
  @Override
  public ViewModel create(SavedStateHandle handle) {
    // The repository is fetched from the provider at each create call, not when the factory itself
    // is constructed.
    return new ScanViewModel(repositoryProvider.get());
  }
}
