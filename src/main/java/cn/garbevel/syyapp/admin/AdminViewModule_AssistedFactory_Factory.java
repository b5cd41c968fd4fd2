package cn.garbevel.syyapp.admin;

import cn.garbevel.syyapp.admin.data.AdminDataSource;
import com.app.base.data.app.AppDataSource;
import javax.inject.Provider;

/**
 * What Dagger generates beside AdminViewModule_AssistedFactory: builds it from providers, for the component's view-model
 * factory map.
 */
public final class AdminViewModule_AssistedFactory_Factory {
  public static AdminViewModule_AssistedFactory newInstance(Provider<AdminDataSource> activityDataSource,
      Provider<AppDataSource> appDataSource) {
    return new AdminViewModule_AssistedFactory(activityDataSource, appDataSource);
  }
}
