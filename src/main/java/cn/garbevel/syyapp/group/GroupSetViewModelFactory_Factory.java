/*
 * A Dagger Provider that builds GroupSetViewModelFactory from five providers of the same
 * dependencies. It stores the providers, and get hands them unresolved to the static create. No
 * repository, data source, database, upload manager or compression object is requested until
 * GroupSetViewModelFactory.create is called.
 */
package cn.garbevel.syyapp.group;

import cn.garbevel.syyapp.group.data.GroupSetRepository;
import cn.garbevel.syyapp.group.presentation.cover.GroupCoverCompression;
import cn.garbevel.syyapp.main.data.MainDb;

import com.app.base.data.app.AppDataSource;
import com.app.base.upload.UploadJobManager;

import javax.inject.Provider;

public final class GroupSetViewModelFactory_Factory implements Provider<GroupSetViewModelFactory> {
  private final Provider<GroupSetRepository> repositoryProvider;

  private final Provider<AppDataSource> appDataSourceProvider;

  private final Provider<MainDb> mainDbProvider;

  private final Provider<UploadJobManager> uploadJobManagerProvider;

  private final Provider<GroupCoverCompression> coverCompressionProvider;

  public GroupSetViewModelFactory_Factory(Provider<GroupSetRepository> repositoryProvider, Provider<AppDataSource> appDataSourceProvider, Provider<MainDb> mainDbProvider, Provider<UploadJobManager> uploadJobManagerProvider, Provider<GroupCoverCompression> coverCompressionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appDataSourceProvider = appDataSourceProvider;
    this.mainDbProvider = mainDbProvider;
    this.uploadJobManagerProvider = uploadJobManagerProvider;
    this.coverCompressionProvider = coverCompressionProvider;
  }

  @Override
  public GroupSetViewModelFactory get() {
    // Each call builds a new GroupSetViewModelFactory, and every factory it returns shares the
    // same stored providers.
    return create(repositoryProvider, appDataSourceProvider, mainDbProvider, uploadJobManagerProvider, coverCompressionProvider);
  }
  
  /**
   * Other code can call this static entry with its own providers. It only forwards them to the
   * package-private constructor, which it can reach because both classes sit in the same package.
   */
  public static GroupSetViewModelFactory create(Provider<GroupSetRepository> repositoryProvider, Provider<AppDataSource> appDataSourceProvider, Provider<MainDb> mainDbProvider, Provider<UploadJobManager> uploadJobManagerProvider, Provider<GroupCoverCompression> coverCompressionProvider) {
    return new GroupSetViewModelFactory(repositoryProvider, appDataSourceProvider, mainDbProvider, uploadJobManagerProvider, coverCompressionProvider);
  }
}
