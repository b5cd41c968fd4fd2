/*
 * Creates LoginViewModel instances for Hilt's view model factory. It holds providers for the
 * account data source and storage manager and resolves them only when a view model is built.
 */
package cn.garbevel.syyapp.account.presentation.login;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import cn.garbevel.syyapp.account.data.AccountDataSource;

import com.app.base.data.app.StorageManager;

import javax.inject.Inject;
import javax.inject.Provider;

public final class LoginViewModelAssistedFactory implements ViewModelAssistedFactory {
  private final Provider<AccountDataSource> accountDataSource;

  private final Provider<StorageManager> storageManager;

  @Inject
  LoginViewModelAssistedFactory(Provider<AccountDataSource> accountDataSource,
      Provider<StorageManager> storageManager) {
    this.accountDataSource = accountDataSource;
    this.storageManager = storageManager;
  }

  @NonNull
  @Override
  public ViewModel create(SavedStateHandle handle) {
    // Both providers are queried on each create call, and the saved-state handle is not passed on
    // to the view model.
    return new LoginViewModel(accountDataSource.get(), storageManager.get());
  }
}
