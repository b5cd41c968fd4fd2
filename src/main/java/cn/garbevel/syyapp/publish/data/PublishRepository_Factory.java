/*
 * Creates PublishRepository objects from three providers. create wraps the providers in a factory;
 * get resolves them and hands the values to newInstance, which calls the repository constructor.
 */
package cn.garbevel.syyapp.publish.data;

import com.app.base.data.app.AppDataSource;
import com.app.base.data.app.StorageManager;

import javax.inject.Provider;

public final class PublishRepository_Factory implements Provider {
    private final Provider<AppDataSource> appDataSourceProvider;
    private final Provider<PublishApi> publishApiProvider;
    private final Provider<StorageManager> storageManagerProvider;

    public PublishRepository_Factory(Provider<PublishApi> provider, Provider<StorageManager> provider2, Provider<AppDataSource> provider3) {
        this.publishApiProvider = provider;
        this.storageManagerProvider = provider2;
        this.appDataSourceProvider = provider3;
    }

    public static PublishRepository_Factory create(Provider<PublishApi> provider, Provider<StorageManager> provider2, Provider<AppDataSource> provider3) {
        return new PublishRepository_Factory(provider, provider2, provider3);
    }

    public static PublishRepository newInstance(PublishApi publishApi, StorageManager storageManager, AppDataSource appDataSource) {
        return new PublishRepository(publishApi, storageManager, appDataSource);
    }

    @Override // javax.inject.Provider
    public PublishRepository get() {
        // Every get builds a new repository from values the three providers return, in the
        // constructor's order: api, storage manager, data source.
        return newInstance(this.publishApiProvider.get(), this.storageManagerProvider.get(), this.appDataSourceProvider.get());
    }
}
