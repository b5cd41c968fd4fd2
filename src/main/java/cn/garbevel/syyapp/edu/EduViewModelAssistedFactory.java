/*
 * Hilt assisted factory that builds EduViewModel from four injected providers: app data source,
 * edu repository, scheduler provider and post mapper. Nothing is resolved at injection time. Each
 * create call asks every provider for its value and constructs a new view model.
 */
package cn.garbevel.syyapp.edu;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import cn.garbevel.syyapp.edu.data.EduRepository;
import cn.garbevel.syyapp.main.common.PostMapper;

import com.android.base.concurrent.SchedulerProvider;
import com.app.base.data.app.AppDataSource;

import javax.inject.Inject;
import javax.inject.Provider;

public final class EduViewModelAssistedFactory implements ViewModelAssistedFactory {
  private final Provider<AppDataSource> appDataSource;

  private final Provider<EduRepository> eduRepository;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<PostMapper> postMapper;

  @Inject
  EduViewModelAssistedFactory(Provider<AppDataSource> appDataSource,
      Provider<EduRepository> eduRepository, Provider<SchedulerProvider> schedulerProvider,
      Provider<PostMapper> postMapper) {
    this.appDataSource = appDataSource;
    this.eduRepository = eduRepository;
    this.schedulerProvider = schedulerProvider;
    this.postMapper = postMapper;
  }

  @NonNull
  @Override
  public ViewModel create(SavedStateHandle handle) {
    // The argument order must match the EduViewModel constructor. The saved-state handle is not
    // forwarded, so the view model receives only these four dependencies.
    return new EduViewModel(appDataSource.get(), eduRepository.get(), schedulerProvider.get(), postMapper.get());
  }
}
