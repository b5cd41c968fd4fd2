/*
 * Creates FeedViewModule instances for the keyed map of view model factories, using five
 * dependencies taken from providers held since injection. The constructor only stores the
 * providers. create resolves them and passes the values to the view model's constructor in order.
 * The SavedStateHandle argument is ignored.
 */
package cn.garbevel.syyapp.main.presentation.feed;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import cn.garbevel.syyapp.main.common.GroupEventCenter;
import cn.garbevel.syyapp.main.common.PostMapper;
import cn.garbevel.syyapp.main.data.MainDataSource;

import com.android.base.concurrent.SchedulerProvider;
import com.app.base.data.app.AppDataSource;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Same shape as the comment view model factory. Every create call resolves all five providers
 * again.
 */
public final class FeedViewModule_AssistedFactory implements ViewModelAssistedFactory<FeedViewModule> {
  private final Provider<AppDataSource> appDataSource;

  private final Provider<MainDataSource> mainDataSource;

  private final Provider<PostMapper> postMapper;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<GroupEventCenter> mainEventCenter;

  /**
   * Package-private, so outside injection only code in this package, such as the factory's
   * newInstance, can call it directly.
   */
  @Inject
  FeedViewModule_AssistedFactory(Provider<AppDataSource> appDataSource,
      Provider<MainDataSource> mainDataSource, Provider<PostMapper> postMapper,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<GroupEventCenter> mainEventCenter) {
    this.appDataSource = appDataSource;
    this.mainDataSource = mainDataSource;
    this.postMapper = postMapper;
    this.schedulerProvider = schedulerProvider;
    this.mainEventCenter = mainEventCenter;
  }

  /**
   * Each call yields a separate FeedViewModule. The GroupEventCenter passed last comes from the
   * field named mainEventCenter.
   */
  @Override
  public FeedViewModule create(SavedStateHandle handle) {
    return new FeedViewModule(appDataSource.get(), mainDataSource.get(), postMapper.get(), schedulerProvider.get(), mainEventCenter.get());
  }
}
