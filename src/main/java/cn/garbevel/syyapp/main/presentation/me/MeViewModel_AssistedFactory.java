/*
 * Builds a MeViewModel on demand for the Hilt ViewModel support, pulling five dependencies from
 * providers at creation time. The providers are injected once into the constructor. create then
 * calls get on each and passes the results to the MeViewModel constructor in a fixed order. The
 * SavedStateHandle given to create is accepted but not passed on to the view model.
 */
package cn.garbevel.syyapp.main.presentation.me;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import cn.garbevel.syyapp.main.common.MainEventCenter;
import cn.garbevel.syyapp.main.common.PostMapper;
import cn.garbevel.syyapp.main.data.MainDataSource;

import com.android.base.concurrent.SchedulerProvider;
import com.app.base.data.app.AppDataSource;

import javax.inject.Inject;
import javax.inject.Provider;

public final class MeViewModel_AssistedFactory implements ViewModelAssistedFactory<MeViewModel> {
  private final Provider<AppDataSource> appDataSource;

  private final Provider<MainDataSource> mainDataSource;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<PostMapper> postMapper;

  private final Provider<MainEventCenter> mainEventCenter;

  @Inject
  MeViewModel_AssistedFactory(Provider<AppDataSource> appDataSource,
      Provider<MainDataSource> mainDataSource, Provider<SchedulerProvider> schedulerProvider,
      Provider<PostMapper> postMapper, Provider<MainEventCenter> mainEventCenter) {
    this.appDataSource = appDataSource;
    this.mainDataSource = mainDataSource;
    this.schedulerProvider = schedulerProvider;
    this.postMapper = postMapper;
    this.mainEventCenter = mainEventCenter;
  }

  /**
   * Fetches fresh values from all five providers on every call, so each view model gets whatever
   * the bindings supply at that moment.
   */
  @Override
  public MeViewModel create(SavedStateHandle handle) {
    return new MeViewModel(appDataSource.get(), mainDataSource.get(), schedulerProvider.get(), postMapper.get(), mainEventCenter.get());
  }
}
