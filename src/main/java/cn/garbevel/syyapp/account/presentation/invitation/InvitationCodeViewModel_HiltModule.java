package cn.garbevel.syyapp.account.presentation.invitation;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/**
 * This module is an abstract module.
 * <p>
 * According to the multi binding mechanism provided by dagger, it's possible to get above {@link InvitationCodeViewModel_AssistedFactory}
 * by Hilt itself.
 * <p>
 * See also {@link ViewModelAssistedFactory} and {@link dagger.multibindings.IntoMap}.
 */
@dagger.Module
public interface InvitationCodeViewModel_HiltModule {
  /**
   * Binds the {@link InvitationCodeViewModel_AssistedFactory} into the map keyed by the view model class name.
   *
   * @param factory the {@link InvitationCodeViewModel_AssistedFactory} implementation.
   * @return An implementation of {@link ViewModelAssistedFactory}.
   */
  @Binds
  @IntoMap
  @StringKey("cn.garbevel.syyapp.account.presentation.invitation.InvitationCodeViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(
      InvitationCodeViewModel_AssistedFactory factory);
}
