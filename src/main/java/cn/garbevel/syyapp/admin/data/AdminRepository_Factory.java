/*
 * Builds AdminRepository objects for injection from three providers held by the factory: an
 * AdminApi, a StorageManager and a SchedulerProvider. get asks each provider for a value at call
 * time and passes the three to newInstance, which calls the repository constructor directly, in
 * that argument order.
 */
package cn.garbevel.syyapp.admin.data;

import com.android.base.concurrent.SchedulerProvider;
import com.app.base.data.app.StorageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdminRepository_Factory implements Factory<AdminRepository> {
  private final Provider<AdminApi> adminApiProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public AdminRepository_Factory(Provider<AdminApi> adminApiProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.adminApiProvider = adminApiProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public AdminRepository get() {
    // The providers are read on every get, so each call yields a new repository built from
    // whatever the providers return at that moment.
    return newInstance(adminApiProvider.get(), storageManagerProvider.get(), schedulerProvider.get());
  }

  public static AdminRepository_Factory create(Provider<AdminApi> adminApiProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // Unlike a holder-backed singleton, create returns a new factory on each call.
    return new AdminRepository_Factory(adminApiProvider, storageManagerProvider, schedulerProvider);
  }

  public static AdminRepository newInstance(AdminApi adminApi, StorageManager storageManager,
      SchedulerProvider schedulerProvider) {
    return new AdminRepository(adminApi, storageManager, schedulerProvider);
  }
}
