/*
 * Registers the assisted factory for AccountLoginViewModel in a string-keyed map, keyed by the
 * ViewModel's fully qualified class name, so a lookup by that name finds this factory.
 */
package cn.garbevel.syyapp.account.presentation.login;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface AccountLoginViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("cn.garbevel.syyapp.account.presentation.login.AccountLoginViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(AccountLoginViewModel_AssistedFactory factory
      );
}
