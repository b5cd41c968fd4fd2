/*
 * Creates GroupCoverViewModel instances from four injected providers. The constructor keeps the
 * providers themselves. Each create call resolves all four and passes them to the view model
 * constructor, so every view model gets whatever the providers return at that moment.
 */
package cn.garbevel.syyapp.module_group.presentation.cover;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import cn.garbevel.syyapp.module_group.data.GroupDataSource;

import com.app.base.data.app.AppDataSource;
import com.app.base.services.ServiceManager;

import javax.inject.Inject;
import javax.inject.Provider;

public final class GroupCoverViewModel_AssistedFactory implements ViewModelAssistedFactory<GroupCoverViewModel> {
  private final Provider<ServiceManager> serviceManager;

  private final Provider<GroupDataSource> groupDataSource;

  private final Provider<AppDataSource> appDataSource;

  private final Provider<GroupCoverCompression> groupCoverCompression;

  @Inject
  GroupCoverViewModel_AssistedFactory(Provider<ServiceManager> serviceManager,
      Provider<GroupDataSource> groupDataSource, Provider<AppDataSource> appDataSource,
      Provider<GroupCoverCompression> groupCoverCompression) {
    this.serviceManager = serviceManager;
    this.groupDataSource = groupDataSource;
    this.appDataSource = appDataSource;
    this.groupCoverCompression = groupCoverCompression;
  }

  @Override
  public GroupCoverViewModel create(SavedStateHandle handle) {
    // Provider results are passed in the order the GroupCoverViewModel constructor expects; a
    // throwing provider aborts creation before any view model exists.
    return new GroupCoverViewModel(serviceManager.get(), groupDataSource.get(), appDataSource.get(), groupCoverCompression.get());
  }
}
