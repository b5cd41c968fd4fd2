/*
 * Builds BindPhoneViewModel for Hilt's view model factory; it keeps a repository provider and
 * calls get on it at each create, and the SavedStateHandle argument is not passed on.
 */
package cn.garbevel.syyapp.phone.data;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;
import javax.inject.Provider;

public final class BindPhoneViewModel_AssistedFactory implements ViewModelAssistedFactory<BindPhoneViewModel> {
  private final Provider<BindPhoneRepository> bindPhoneRepository;

  @Inject
  BindPhoneViewModel_AssistedFactory(Provider<BindPhoneRepository> bindPhoneRepository) {
    this.bindPhoneRepository = bindPhoneRepository;
  }

  @NonNull
  @Override
  public BindPhoneViewModel create(SavedStateHandle handle) {
    return new BindPhoneViewModel(bindPhoneRepository.get());
  }
}
