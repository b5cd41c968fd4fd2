/*
 * Dagger factory for GroupSetRepository. It stores three Providers and, on each get(), takes one
 * value from each and passes them to the repository constructor. newInstance lets callers that
 * already hold the three dependencies build a repository directly.
 */
package cn.garbevel.syyapp.module_group.data;

import com.android.base.concurrent.SchedulerProvider;
import com.app.base.data.app.StorageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupSetRepository_Factory implements Factory<GroupSetRepository> {
    private final Provider<GroupApi> groupApiProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<StorageManager> storageManagerProvider;

    /**
     * The parameters are in constructor order (api, storage, scheduler), which differs from the
     * order the fields are declared in; the assignments map them by name.
     */
    public GroupSetRepository_Factory(Provider<GroupApi> provider, Provider<StorageManager> provider2, Provider<SchedulerProvider> provider3) {
        this.groupApiProvider = provider;
        this.storageManagerProvider = provider2;
        this.schedulerProvider = provider3;
    }

    public static GroupSetRepository_Factory create(Provider<GroupApi> provider, Provider<StorageManager> provider2, Provider<SchedulerProvider> provider3) {
        return new GroupSetRepository_Factory(provider, provider2, provider3);
    }

    public static GroupSetRepository newInstance(GroupApi groupApi, StorageManager storageManager, SchedulerProvider schedulerProvider) {
        return new GroupSetRepository(groupApi, storageManager, schedulerProvider);
    }

    @Override
    public GroupSetRepository get() {
        // A new repository is built on every call, and each Provider decides whether it returns a
        // shared or a new dependency.
        return newInstance(this.groupApiProvider.get(), this.storageManagerProvider.get(), this.schedulerProvider.get());
    }
}
