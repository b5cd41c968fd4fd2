package cn.garbevel.syyapp.activity;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import cn.garbevel.syyapp.activity.data.ActivityDataSource;

import com.android.base.concurrent.SchedulerProvider;
import com.app.base.data.app.AppDataSource;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * With this assisted factory, it's possible to make Hilt successfully create a view model.
 */
public final class ActivityViewModule_AssistedFactory implements ViewModelAssistedFactory<ActivityViewModule> {
  /**
   * Held as Providers rather than instances, so nothing is resolved until a view model is
   * requested.
   */
  private final Provider<ActivityDataSource> activityDataSource;

  private final Provider<AppDataSource> appDataSource;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * {@inheritDoc}
   *
   * @param handle with this parameter, it's possible to get a {@link SavedStateHandle}
   */
  @Override
  public ActivityViewModule create(SavedStateHandle handle) {
    // The handle is ignored. Arguments follow the ActivityViewModule constructor order: activity
    // data, app data, schedulers. Each create call resolves all three providers again.
    return new ActivityViewModule(
    	activityDataSource.get(),
    	appDataSource.get(),
    	schedulerProvider.get());
  }

  @Inject
  ActivityViewModule_AssistedFactory(Provider<ActivityDataSource> activityDataSource,
      Provider<AppDataSource> appDataSource, Provider<SchedulerProvider> schedulerProvider) {
    this.activityDataSource = activityDataSource;
    this.appDataSource = appDataSource;
    this.schedulerProvider = schedulerProvider;
  }
}
