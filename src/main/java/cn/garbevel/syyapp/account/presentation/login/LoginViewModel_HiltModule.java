/*
 * Registers the assisted factory for LoginViewModel in a string-keyed map, keyed by the
 * ViewModel's fully qualified class name, so a lookup by that name finds this factory.
 */
package cn.garbevel.syyapp.account.presentation.login;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface LoginViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("cn.garbevel.syyapp.account.presentation.login.LoginViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(LoginViewModel_AssistedFactory factory);
}
