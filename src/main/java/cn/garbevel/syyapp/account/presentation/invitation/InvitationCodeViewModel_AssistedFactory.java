package cn.garbevel.syyapp.account.presentation.invitation;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import cn.garbevel.syyapp.account.data.AccountDataSource;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * With this assisted factory, it's possible to make Hilt successfully create a view model.
 */
public final class InvitationCodeViewModel_AssistedFactory implements ViewModelAssistedFactory<InvitationCodeViewModel> {
  /**
   * Held as a Provider so the data source is resolved only when a view model is created.
   */
  private final Provider<AccountDataSource> accountDataSource;

  /**
   * {@inheritDoc}
   *
   * @param handle with this parameter, it's possible to get a {@link SavedStateHandle}
   */
  @Override
  public InvitationCodeViewModel create(SavedStateHandle handle) {
    // The saved-state handle is not passed on. The view model gets only the data source, resolved
    // again on each create call.
    return new InvitationCodeViewModel(
    	accountDataSource.get());
  }

  @Inject
  InvitationCodeViewModel_AssistedFactory(
      Provider<AccountDataSource> accountDataSource) {
    this.accountDataSource = accountDataSource;
  }
}
