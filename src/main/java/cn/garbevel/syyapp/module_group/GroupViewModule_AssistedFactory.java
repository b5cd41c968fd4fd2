/*
 * Creates GroupViewModule view models on demand. It keeps providers for the group and app data
 * sources and resolves them only when create runs, not when the factory is built.
 */
package cn.garbevel.syyapp.module_group;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import cn.garbevel.syyapp.module_group.data.GroupDataSource;

import com.app.base.data.app.AppDataSource;

import javax.inject.Inject;
import javax.inject.Provider;

public final class GroupViewModule_AssistedFactory implements ViewModelAssistedFactory<GroupViewModule> {
  private final Provider<GroupDataSource> groupDataSource;

  private final Provider<AppDataSource> appDataSource;

  @Inject
  GroupViewModule_AssistedFactory(Provider<GroupDataSource> groupDataSource,
      Provider<AppDataSource> appDataSource) {
    this.groupDataSource = groupDataSource;
    this.appDataSource = appDataSource;
  }

  @Override
  public GroupViewModule create(SavedStateHandle handle) {
    // The SavedStateHandle is accepted but unused; each call fetches both data sources afresh from
    // their providers.
    return new GroupViewModule(groupDataSource.get(), appDataSource.get());
  }
}
