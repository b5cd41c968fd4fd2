package cn.garbevel.syyapp.admin;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/**
 * This module is an abstract module.
 * <p>
 * According to the multi binding mechanism provided by dagger, it's possible to get above {@link AdminViewModule_AssistedFactory}
 * by Hilt itself.
 * <p>
 * See also {@link ViewModelAssistedFactory} and {@link dagger.multibindings.IntoMap}.
 */
@dagger.Module
public interface AdminViewModule_HiltModule {
  /**
   * Binds the {@link AdminViewModule_AssistedFactory} into the map keyed by the view model class name.
   *
   * @param factory the {@link AdminViewModule_AssistedFactory} implementation.
   * @return An implementation of {@link ViewModelAssistedFactory}.
   */
  @Binds
  @IntoMap
  @StringKey("cn.garbevel.syyapp.admin.AdminViewModule")
  ViewModelAssistedFactory<? extends ViewModel> bind(
      AdminViewModule_AssistedFactory factory);
}
