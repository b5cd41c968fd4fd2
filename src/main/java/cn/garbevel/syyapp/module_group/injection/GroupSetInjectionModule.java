/*
 * Supplies the group module's API, database and data source. The API is created by the shared
 * ServiceFactory, the database is built from the Application, and the data source is the
 * repository itself.
 */
package cn.garbevel.syyapp.module_group.injection;

import android.app.Application;

import cn.garbevel.syyapp.module_group.data.GroupApi;
import cn.garbevel.syyapp.module_group.data.GroupDataSource;
import cn.garbevel.syyapp.module_group.data.GroupDb;
import cn.garbevel.syyapp.module_group.data.GroupSetRepository;

import com.android.sdk.net.core.service.ServiceFactory;

import dagger.Provides;

@dagger.Module
public class GroupSetInjectionModule {

  @Provides
  static GroupApi provideActivityApi(ServiceFactory serviceFactory) {
    // Asks the ServiceFactory for an implementation of the GroupApi interface.
    return serviceFactory.create(GroupApi.class);
  }

  @Provides
  static GroupDb provideGroupDb(Application application) {
    return GroupDb.newInstance(application);
  }

  @Provides
  static GroupDataSource provideActivityDataSource(
      GroupSetRepository repository) {
    // The repository is returned as-is, so anyone requesting GroupDataSource receives the
    // GroupSetRepository instance.
    return repository;
  }
}
