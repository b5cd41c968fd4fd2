/*
 * Builds MembersViewModel instances for Hilt's ViewModel creation and holds a Provider for each
 * dependency instead of the dependency itself. Each create call asks all four providers for a
 * value at that moment and passes the values in constructor order.
 */
package cn.garbevel.syyapp.group.presentation.memberlist;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import cn.garbevel.syyapp.group.data.GroupSetRepository;
import cn.garbevel.syyapp.main.data.MainDb;

import com.app.base.app.ErrorCallback;
import com.app.base.data.app.AppDataSource;

import javax.inject.Inject;
import javax.inject.Provider;

public final class MembersViewModelFactory implements ViewModelAssistedFactory {
  private final Provider<GroupSetRepository> groupSetRepository;

  private final Provider<AppDataSource> appDataSource;

  private final Provider<MainDb> mainDb;

  /**
   * Supplies the ErrorCallback that becomes the fourth argument of the MembersViewModel
   * constructor.
   */
  private final Provider<ErrorCallback> extraProvider;

  @Inject
  MembersViewModelFactory(Provider<GroupSetRepository> groupSetRepository,
      Provider<AppDataSource> appDataSource, Provider<MainDb> mainDb,
      Provider<ErrorCallback> extraProvider) {
    this.groupSetRepository = groupSetRepository;
    this.appDataSource = appDataSource;
    this.mainDb = mainDb;
    this.extraProvider = extraProvider;
  }

  @Override
  @NonNull
  public ViewModel create(SavedStateHandle handle) {
    // The providers are read here rather than at injection, so each ViewModel gets whatever the
    // bindings yield when it is created; the SavedStateHandle is not passed on.
    return new MembersViewModel(groupSetRepository.get(), appDataSource.get(), mainDb.get(), extraProvider.get());
  }
}
