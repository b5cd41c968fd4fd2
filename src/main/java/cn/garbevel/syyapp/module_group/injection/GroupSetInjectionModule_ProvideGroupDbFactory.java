/*
 * Wraps GroupSetInjectionModule.provideGroupDb as a factory. get resolves the Application from its
 * provider and passes it through the static method, which forwards to the module and rejects a
 * null result.
 */
package cn.garbevel.syyapp.module_group.injection;

import android.app.Application;

import cn.garbevel.syyapp.module_group.data.GroupDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupSetInjectionModule_ProvideGroupDbFactory implements Factory<GroupDb> {
  private final Provider<Application> applicationProvider;

  public GroupSetInjectionModule_ProvideGroupDbFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GroupDb get() {
    // Every get calls GroupDb.newInstance again, because this factory keeps no instance of its
    // own.
    return provideGroupDb(applicationProvider.get());
  }

  public static GroupSetInjectionModule_ProvideGroupDbFactory create(
      Provider<Application> applicationProvider) {
    return new GroupSetInjectionModule_ProvideGroupDbFactory(applicationProvider);
  }

  public static GroupDb provideGroupDb(Application application) {
    // A null database from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(GroupSetInjectionModule.provideGroupDb(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
