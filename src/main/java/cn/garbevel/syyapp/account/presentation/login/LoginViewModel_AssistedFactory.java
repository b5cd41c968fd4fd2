/*
 * Builds LoginViewModel instances for Hilt's ViewModel machinery. It resolves the data source and
 * storage manager from their providers only when create runs, so each ViewModel gets whatever the
 * bindings supply at that moment.
 */
package cn.garbevel.syyapp.account.presentation.login;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import cn.garbevel.syyapp.account.data.AccountDataSource;

import com.app.base.data.app.StorageManager;

import javax.inject.Inject;
import javax.inject.Provider;

public final class LoginViewModel_AssistedFactory implements ViewModelAssistedFactory<LoginViewModel> {
  private final Provider<AccountDataSource> accountDataSource;

  private final Provider<StorageManager> storageManager;

  @Inject
  LoginViewModel_AssistedFactory(Provider<AccountDataSource> accountDataSource,
      Provider<StorageManager> storageManager) {
    this.accountDataSource = accountDataSource;
    this.storageManager = storageManager;
  }

  @Override
  public LoginViewModel create(SavedStateHandle handle) {
     // The SavedStateHandle is accepted but not passed on, because LoginViewModel takes only the
     // two providers' values.
     return  new LoginViewModel(accountDataSource.get(), storageManager.get()
        );
  }
}
