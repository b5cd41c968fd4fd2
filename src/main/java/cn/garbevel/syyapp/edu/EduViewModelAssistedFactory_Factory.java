/*
 * Dagger provider for EduViewModelAssistedFactory that keeps the four dependency providers. On
 * each get it passes the providers themselves, not their values, to newInstance. The assisted
 * factory therefore delays resolving the data source, repository, scheduler and mapper until it
 * creates a view model.
 */
package cn.garbevel.syyapp.edu;

import cn.garbevel.syyapp.edu.data.EduRepository;
import cn.garbevel.syyapp.main.common.PostMapper;

import com.android.base.concurrent.SchedulerProvider;
import com.app.base.data.app.AppDataSource;

import javax.inject.Provider;

public final class EduViewModelAssistedFactory_Factory implements Provider<EduViewModelAssistedFactory> {
  private final Provider<AppDataSource> appDataSourceProvider;

  private final Provider<EduRepository> eduRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<PostMapper> postMapperProvider;

  public EduViewModelAssistedFactory_Factory(Provider<AppDataSource> appDataSourceProvider,
      Provider<EduRepository> eduRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<PostMapper> postMapperProvider) {
    this.appDataSourceProvider = appDataSourceProvider;
    this.eduRepositoryProvider = eduRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.postMapperProvider = postMapperProvider;
  }

  @Override
  public EduViewModelAssistedFactory get() {
    // Nothing is resolved here. Calling get twice yields two assisted factories that share the
    // same four providers.
    return newInstance(appDataSourceProvider, eduRepositoryProvider, schedulerProvider, postMapperProvider);
  }

  /**
   * Follows the order of the package-private constructor, which this class can call because it
   * sits in the same package.
   */
  public static EduViewModelAssistedFactory newInstance(Provider<AppDataSource> appDataSource,
      Provider<EduRepository> eduRepository, Provider<SchedulerProvider> schedulerProvider,
      Provider<PostMapper> postMapper) {
    return new EduViewModelAssistedFactory(appDataSource, eduRepository, schedulerProvider, postMapper);
  }
}
