/*
 * Builds ActivityRepository instances for dependency injection: each get() call pulls one
 * ActivityApi, StorageManager and SchedulerProvider from the held providers and passes them to the
 * repository constructor.
 */
package cn.garbevel.syyapp.main.presentation.activity.data;

import com.android.base.concurrent.SchedulerProvider;
import com.app.base.data.app.StorageManager;

import javax.inject.Provider;

public final class ActivityRepository_Factory implements Provider<ActivityRepository> {
    private final Provider<ActivityApi> adminApiProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<StorageManager> storageManagerProvider;

    /**
     * Parameters arrive as api, storage, scheduler, while the fields are declared in another
     * order, so match them by type, not by position, when editing.
     */
    public ActivityRepository_Factory(Provider<ActivityApi> provider, Provider<StorageManager> provider2, Provider<SchedulerProvider> provider3) {
        this.adminApiProvider = provider;
        this.storageManagerProvider = provider2;
        this.schedulerProvider = provider3;
    }

    public static ActivityRepository_Factory create(Provider<ActivityApi> provider, Provider<StorageManager> provider2, Provider<SchedulerProvider> provider3) {
        return new ActivityRepository_Factory(provider, provider2, provider3);
    }

    /**
     * Builds a repository straight from dependencies that are already resolved, in the same
     * argument order as the repository constructor.
     */
    public static ActivityRepository newInstance(ActivityApi adminApi, StorageManager storageManager, SchedulerProvider schedulerProvider2) {
        return new ActivityRepository(adminApi, storageManager, schedulerProvider2);
    }

    @Override
    public ActivityRepository get() {
        return newInstance(this.adminApiProvider.get(), this.storageManagerProvider.get(), this.schedulerProvider.get());
    }
}
