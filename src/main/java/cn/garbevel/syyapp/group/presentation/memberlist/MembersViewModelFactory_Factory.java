/*
 * A static helper that passes four providers unchanged to the package-private constructor of
 * MembersViewModelFactory, so code in this package can build the factory.
 */
package cn.garbevel.syyapp.group.presentation.memberlist;

import cn.garbevel.syyapp.group.data.GroupSetRepository;
import cn.garbevel.syyapp.main.data.MainDb;

import com.app.base.app.ErrorCallback;
import com.app.base.data.app.AppDataSource;

import javax.inject.Provider;

public final class MembersViewModelFactory_Factory {

  /**
   * Nothing is resolved here; the providers are only read when create runs.
   */
  public static MembersViewModelFactory newInstance(
      Provider<GroupSetRepository> groupSetRepository, Provider<AppDataSource> appDataSource,
      Provider<MainDb> mainDb, Provider<ErrorCallback> extraProvider) {
    return new MembersViewModelFactory(groupSetRepository, appDataSource, mainDb, extraProvider);
  }
}
