/*
 * Creates ActivityViewModule instances for Hilt's ViewModel factory. It holds providers rather
 * than values, so each create call draws the current MainDataSource and AppDataSource and passes
 * both to the view model's constructor.
 */
package cn.garbevel.syyapp.main.presentation.activity;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import cn.garbevel.syyapp.main.data.MainDataSource;

import com.app.base.data.app.AppDataSource;

import javax.inject.Inject;
import javax.inject.Provider;

public final class ActivityViewModule_AssistedFactory implements ViewModelAssistedFactory<ActivityViewModule> {
  private final Provider<MainDataSource> mainDataSource;

  private final Provider<AppDataSource> appDataSource;

  @Inject
  ActivityViewModule_AssistedFactory(Provider<MainDataSource> mainDataSource,
      Provider<AppDataSource> appDataSource) {
    this.mainDataSource = mainDataSource;
    this.appDataSource = appDataSource;
  }

  @Override
  public ActivityViewModule create(SavedStateHandle handle) {
    // Each call builds a new view model; keeping one per screen is the job of the ViewModelStore
    // that asks for it.
    return new ActivityViewModule(mainDataSource.get(), appDataSource.get());
  }
}
