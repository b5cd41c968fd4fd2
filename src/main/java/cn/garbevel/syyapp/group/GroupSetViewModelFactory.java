/*
 * Builds GroupSetViewModel instances for Hilt's ViewModel factory machinery, and holds one
 * Provider for each of the five dependencies the view model's constructor takes. Dagger supplies
 * the providers once, through the injected constructor. Each create call then resolves all five
 * and passes them in constructor order.
 */
package cn.garbevel.syyapp.group;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import cn.garbevel.syyapp.group.data.GroupSetRepository;
import cn.garbevel.syyapp.group.presentation.cover.GroupCoverCompression;
import cn.garbevel.syyapp.main.data.MainDb;

import com.app.base.data.app.AppDataSource;
import com.app.base.upload.UploadJobManager;

import javax.inject.Inject;
import javax.inject.Provider;

public final class GroupSetViewModelFactory implements ViewModelAssistedFactory {
  
  private final Provider<GroupSetRepository> repositoryProvider;
  
  private final Provider<AppDataSource> appDataSourceProvider;
  
  private final Provider<MainDb> mainDbProvider;
  
  private final Provider<UploadJobManager> uploadJobManagerProvider;
  
  private final Provider<GroupCoverCompression> coverCompressionProvider;
  
  @Inject
  GroupSetViewModelFactory(Provider<GroupSetRepository> repositoryProvider, Provider<AppDataSource> appDataSourceProvider, Provider<MainDb> mainDbProvider, Provider<UploadJobManager> uploadJobManagerProvider, Provider<GroupCoverCompression> coverCompressionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appDataSourceProvider = appDataSourceProvider;
    this.mainDbProvider = mainDbProvider;
    this.uploadJobManagerProvider = uploadJobManagerProvider;
    this.coverCompressionProvider = coverCompressionProvider;
  }
  
  @Override
  @NonNull
  public ViewModel create(SavedStateHandle handle) {
    // The SavedStateHandle is not passed on. Each call asks every provider for a value at that
    // moment, so whether two view models share a repository or database depends on how those
    // bindings are scoped.
    return new GroupSetViewModel(this.repositoryProvider.get(), this.appDataSourceProvider.get(), this.mainDbProvider.get(), this.uploadJobManagerProvider.get(), this.coverCompressionProvider.get());
  }
}
