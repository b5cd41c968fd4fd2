package cn.garbevel.syyapp.activity;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/**
 * This module is an abstract module.
 * <p>
 * According to the multi binding mechanism provided by dagger, it's possible to get above {@link ActivityViewModule_AssistedFactory}
 * by Hilt itself.
 * <p>
 * See also {@link ViewModelAssistedFactory} and {@link dagger.multibindings.IntoMap}.
 */
@dagger.Module
public interface ActivityViewModule_HiltModule {
  /**
   * Binds the {@link ActivityViewModule_AssistedFactory} into the map keyed by the view model class name.
   *
   * @param factory the {@link ActivityViewModule_AssistedFactory} implementation.
   * @return An implementation of {@link ViewModelAssistedFactory}.
   */
  @Binds
  @IntoMap
  @StringKey("cn.garbevel.syyapp.activity.ActivityViewModule")
  ViewModelAssistedFactory<? extends ViewModel> bind(
      ActivityViewModule_AssistedFactory factory);
}
