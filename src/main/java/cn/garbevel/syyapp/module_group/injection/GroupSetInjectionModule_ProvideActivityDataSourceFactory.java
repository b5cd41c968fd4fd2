/*
 * Wraps GroupSetInjectionModule.provideActivityDataSource as a factory, so requests for
 * GroupDataSource are answered with a GroupSetRepository. get resolves the repository from its
 * provider each time and passes it through the static method, which forwards to the module and
 * rejects a null result.
 */
package cn.garbevel.syyapp.module_group.injection;

import cn.garbevel.syyapp.module_group.data.GroupDataSource;
import cn.garbevel.syyapp.module_group.data.GroupSetRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupSetInjectionModule_ProvideActivityDataSourceFactory implements Factory<GroupDataSource> {
  private final Provider<GroupSetRepository> activityRepositoryProvider;

  public GroupSetInjectionModule_ProvideActivityDataSourceFactory(
      Provider<GroupSetRepository> activityRepositoryProvider) {
    this.activityRepositoryProvider = activityRepositoryProvider;
  }

  @Override
  public GroupDataSource get() {
    // Whether callers share one repository depends on the repository provider, since this factory
    // caches nothing.
    return provideActivityDataSource(activityRepositoryProvider.get());
  }

  public static GroupSetInjectionModule_ProvideActivityDataSourceFactory create(
      Provider<GroupSetRepository> activityRepositoryProvider) {
    return new GroupSetInjectionModule_ProvideActivityDataSourceFactory(activityRepositoryProvider);
  }

  public static GroupDataSource provideActivityDataSource(GroupSetRepository repository) {
    // The module returns its argument unchanged, so this throws a NullPointerException with the
    // given message only when the repository provider supplied null.
    return Preconditions.checkNotNull(GroupSetInjectionModule.provideActivityDataSource(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
